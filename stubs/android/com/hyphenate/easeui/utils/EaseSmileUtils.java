/*
 * Stand-in for the EaseUI chat kit's emoji helper, which turns smiley codes in a text into emoji
 * images. No emoji set ships with this stand-in, so the text stays as typed, as a Spannable.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
