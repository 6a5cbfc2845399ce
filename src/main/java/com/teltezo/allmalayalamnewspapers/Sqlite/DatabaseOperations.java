/*
 * SQLite store for the rate-us records: a single text column holding comma-joined values.
 * putInformation appends a row, getInformation reads all rows back in insertion order and
 * deleteInformation empties the table. Each method works on the helper passed to it, not on this.
 * The tests read the last row as the current record.
 */
package com.teltezo.allmalayalamnewspapers.Sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the rate-us records ("launches,stage,third") in one table, oldest first.
 */
public class DatabaseOperations extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "rate_us.db";
    private static final String TABLE_NAME = "rate_us";
    private static final String RECORD = "record";

    public DatabaseOperations(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + RECORD + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void putInformation(DatabaseOperations dop, String record) {
        ContentValues values = new ContentValues();
        values.put(RECORD, record);
        dop.getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    /**
     * Every record, column 0, in the order they were added.
     */
    public Cursor getInformation(DatabaseOperations dop) {
        // Ordering by the implicit rowid gives insertion order, so moveToLast lands on the newest
        // record.
        return dop.getReadableDatabase().query(TABLE_NAME, new String[]{RECORD}, null, null, null, null, "rowid");
    }

    public void deleteInformation(DatabaseOperations dop) {
        dop.getWritableDatabase().delete(TABLE_NAME, null, null);
    }
}
