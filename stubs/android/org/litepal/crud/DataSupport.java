/*
 * Stand-in for LitePal's DataSupport (not served): the base class of the app's beans, which
 * stores them in Android's SQLite.
 */
package org.litepal.crud;

public class DataSupport {
}
