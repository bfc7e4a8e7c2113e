/*
 * Stand-in for the Hyphenate chat SDK's group manager, held in memory.
 */
package com.hyphenate.chat;

public class EMGroupManager {

    /** Groups live in memory only, so there is nothing to load from a local database. */
    public void loadAllGroups() {
    }
}
