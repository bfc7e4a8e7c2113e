/*
 * Stand-in for the EaseUI chat kit's provider of custom message rows. The app's chat screen
 * provides none (it returns null), so the chat fragment stand-in always draws its own rows and
 * the provider needs no members.
 */
package com.hyphenate.easeui.widget.chatrow;

/**
 * The kit's interface declares methods for the row type count, a message's row type and its row.
 */
public interface EaseCustomChatRowProvider {
}
