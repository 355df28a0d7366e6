/*
 * Stores pushed notifications in a one-table SQLite database and returns them newest first, either
 * every row or only the unread ones. New rows start unread through the column default, and
 * markAllRead flips every row. Each public method opens the database, does its work and closes the
 * helper before returning, so no connection is held between calls.
 */
package com.ixronix.photographyportfolio.data.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixronix.photographyportfolio.model.NotificationModel;

import java.util.ArrayList;

public class NotificationDbController extends SQLiteOpenHelper {

    private static final String TABLE = "notifications";

    public NotificationDbController(Context context) {
        super(context, "notification.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The AUTOINCREMENT _id follows insertion order, and getData sorts on it descending to put
        // the newest rows first.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " title TEXT, message TEXT, is_read INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertData(String title, String message) {
        getWritableDatabase().execSQL("INSERT INTO " + TABLE + " (title, message) VALUES (?, ?)",
                new Object[]{title, message});
        // Closes the handle opened above; the next call reopens the database.
        close();
    }

    public ArrayList<NotificationModel> getAllData() {
        return getData(null);
    }

    public ArrayList<NotificationModel> getUnreadData() {
        // A raw selection with no arguments. is_read stays 0 until markAllRead runs.
        return getData("is_read = 0");
    }

    public void markAllRead() {
        getWritableDatabase().execSQL("UPDATE " + TABLE + " SET is_read = 1");
        close();
    }

    private ArrayList<NotificationModel> getData(String selection) {
        ArrayList<NotificationModel> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"title", "message"},
                selection, null, null, null, "_id DESC");
        while (cursor.moveToNext()) {
            list.add(new NotificationModel(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        close();
        return list;
    }
}
