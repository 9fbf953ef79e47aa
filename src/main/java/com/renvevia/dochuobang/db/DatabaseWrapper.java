/*
 * Opens one writable SQLiteDatabase through DatabaseHelper at construction and forwards insert,
 * update, query and delete calls to it by table name and selection.
 */
package com.renvevia.dochuobang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseWrapper {
    private DatabaseHelper helper = null;
    private Context context;
    private SQLiteDatabase database;

    public DatabaseWrapper(Context context) {
        this.context = context;
        if (helper == null) {
            helper = new DatabaseHelper(this.context);
        }
        // On first use this creates the file and tables through onCreate, and it throws if the
        // database cannot be opened.
        database = helper.getWritableDatabase();
    }

    public long insertRow(String tableName, ContentValues values) {
        // Returns the new row id, or -1 when SQLite rejects the row.
        return database.insert(tableName, null, values);
    }

    public long updateRows(String tableName, ContentValues values, String selection, String[] selectionArgs){
        return database.update(tableName, values, selection, selectionArgs);
    }

    public Cursor queryRows(String tableName, String[] columns, String selection, String[] selectionArgs) {
        // No ordering clause is given, so row order is up to SQLite. The caller must close the
        // cursor.
        return database.query(tableName, columns, selection, selectionArgs, null, null, null);
    }

    public void deleteRows(String tableName, String selection, String[] selectionArgs) {
        // The count of deleted rows is not returned.
        database.delete(tableName, selection, selectionArgs);
    }

}
