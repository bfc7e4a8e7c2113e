/*
 * Stand-in for LitePal's Connector (not served): opens the app's LitePal database, the SQLite
 * file "litepal.db" in the app's databases folder, creating it when it does not exist yet. Tables
 * are made per bean class on first use (see DataSupport). The app never hands LitePal a context,
 * so the running application is asked for (ActivityThread.currentApplication).
 */
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Connector {

    private static final String NAME = "litepal.db";
    private static final int VERSION = 1;

    private static Context context;
    private static SQLiteOpenHelper helper;

    public static synchronized SQLiteDatabase getDatabase() {
        Context app = application();
        if (helper == null || app != context) {
            context = app;
            // Unlike LitePal, the name and version are fixed here and no tables are made on create
            // or upgrade.
            helper = new SQLiteOpenHelper(app, NAME, null, VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
