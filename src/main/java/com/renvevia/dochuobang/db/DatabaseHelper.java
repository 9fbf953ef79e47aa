/*
 * Defines the app's SQLite file "hbys.db" at schema version 1 and creates its three tables on
 * first open. Each table gets an autoincrementing integer _id primary key followed by text
 * columns, assembled by feeding Column objects into TableBuilder and running the resulting create
 * statement. onUpgrade is empty, so raising the version leaves existing tables untouched and only
 * freshly created databases get a new schema. Column names must match the ones ChatDbManager reads
 * and writes.
 */
package com.renvevia.dochuobang.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = DatabaseHelper.class.getSimpleName();
    List<TableBuilder> tables = new ArrayList<>();

    public DatabaseHelper(Context context) {
        // SQLiteOpenHelper calls onCreate when the file does not exist yet and onUpgrade when the
        // stored version is lower than 1.
        super(context, "hbys.db", null, 1);
    }

    /**
     * The tables do not reference each other, so the creation order has no effect.
     */
    private void createTables(SQLiteDatabase db) {
        createChatRecordTable(db);
        createChatContentTable(db);
        createDocUserTable(db);
    }

    private void createDocUserTable(SQLiteDatabase db) {
        // setPrimaryKey returns a plain Column, so setAutoIncrement must come first in the chain.
        // This table builds "create table DocUser( _id integer primary key autoincrement, user_id
        // text, ... ordersum text )".
        TableBuilder tableBuilder = new TableBuilder("DocUser")
                .addColumn(new AutoIncrementColumn("_id")
                        .setAutoIncrement(true)
                        .setPrimaryKey(true))
                .addColumn(new Column("user_id", Column.ColumnType.STRING))
                .addColumn(new Column("doctor_name", Column.ColumnType.STRING))
                .addColumn(new Column("doctor_position", Column.ColumnType.STRING))
                .addColumn(new Column("doctor_position_desc", Column.ColumnType.STRING))
                .addColumn(new Column("doctor_des", Column.ColumnType.STRING))
                .addColumn(new Column("user_mobile", Column.ColumnType.STRING))
                .addColumn(new Column("hospital_name", Column.ColumnType.STRING))
                .addColumn(new Column("doctor_head", Column.ColumnType.STRING))
                .addColumn(new Column("good_at", Column.ColumnType.STRING))
                .addColumn(new Column("honor", Column.ColumnType.STRING))
                .addColumn(new Column("work_experience", Column.ColumnType.STRING))
                .addColumn(new Column("section_info", Column.ColumnType.STRING))
                .addColumn(new Column("hospital_section_info", Column.ColumnType.STRING))
                .addColumn(new Column("basic_info", Column.ColumnType.STRING))
                .addColumn(new Column("auth_info", Column.ColumnType.STRING))
                .addColumn(new Column("is_auth", Column.ColumnType.STRING))
                .addColumn(new Column("role", Column.ColumnType.STRING))
                .addColumn(new Column("outpatient_type", Column.ColumnType.STRING))
                .addColumn(new Column("collection", Column.ColumnType.STRING))
                .addColumn(new Column("access_token", Column.ColumnType.STRING))
                .addColumn(new Column("ordersum", Column.ColumnType.STRING));
        // SQLiteOpenHelper runs onCreate inside a transaction, so a failing statement here leaves
        // no half-built schema.
        db.execSQL(tableBuilder.build());
    }

    /**
     * Holds individual chat messages, tied to an order by order_content_id.
     */
    private void createChatContentTable(SQLiteDatabase db) {
        TableBuilder tableBuilder =
                new TableBuilder("chatContent")
                        .addColumn(new AutoIncrementColumn("_id")
                                .setAutoIncrement(true)
                                .setPrimaryKey(true))
                        .addColumn(new Column("order_content_id", Column.ColumnType.STRING))
                        .addColumn(new Column("order_chat_type", Column.ColumnType.STRING))
                        .addColumn(new Column("order_chat_image", Column.ColumnType.STRING))
                        .addColumn(new Column("order_chat_content", Column.ColumnType.STRING))
                        .addColumn(new Column("order_chat_position", Column.ColumnType.STRING));
        db.execSQL(tableBuilder.build());
    }

    /**
     * Holds one summary row per order, linking the user and the doctor; order_id is plain text and
     * not unique.
     */
    private void createChatRecordTable(SQLiteDatabase db) {
        TableBuilder tableBuilder =
                new TableBuilder("chatRecord")
                        .addColumn(new AutoIncrementColumn("_id")
                                .setAutoIncrement(true)
                                .setPrimaryKey(true))
                        .addColumn(new Column("order_id", Column.ColumnType.STRING))
                        .addColumn(new Column("order_user_id", Column.ColumnType.STRING))
                        .addColumn(new Column("order_user_name", Column.ColumnType.STRING))
                        .addColumn(new Column("order_user_phone", Column.ColumnType.STRING))
                        .addColumn(new Column("order_doctor_id", Column.ColumnType.STRING))
                        .addColumn(new Column("order_doctor_name", Column.ColumnType.STRING))
                        .addColumn(new Column("order_user_image", Column.ColumnType.STRING))
                        .addColumn(new Column("order_doctor_image", Column.ColumnType.STRING));
        db.execSQL(tableBuilder.build());
    }

    /**
     * Runs only when the database file is first created.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    /**
     * Empty, so no migration runs when the version passed to the constructor is raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
