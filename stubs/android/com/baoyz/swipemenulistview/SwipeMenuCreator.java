/*
 * Stand-in for SwipeMenuListView's SwipeMenuCreator (no registry serves it). The app only keeps
 * a field of this type and never builds a menu with it, so the type has no members.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
}
