/*
 * Stand-in for the EaseUI chat kit's common helper: the one-line digest of a message shown in the
 * conversation list (the chat stand-in carries text messages, so the digest is the text).
 */
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

public class EaseCommonUtils {

    public static String getMessageDigest(EMMessage message, Context context) {
        // The kit's helper gives a label for images, voice and other kinds of messages.
        return message.getText() == null ? "" : message.getText();
    }
}
