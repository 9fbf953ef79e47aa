/*
 * Describes one table column and renders it as the SQL fragment "name type [not null] [primary
 * key]".
 */
package com.renvevia.dochuobang.db;

public class Column {
    private String name;
    private ColumnType type;
    private boolean nullable = true;
    private boolean primaryKey = false;

    public Column(String name, ColumnType type) {
        this.name = name;
        this.type = type;
    }

    public Column setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
        return this;
    }

    /**
     * For example, user_id with STRING gives "user_id text", and a primary-key INTEGER _id gives
     * "_id integer primary key".
     */
    public String toSql() {
        String sql = name + " " + type.typeString;
        if (!nullable) {
            sql += " not null";
        }
        if (primaryKey) {
            sql += " primary key";
        }
        return sql;
    }

    public enum ColumnType {

        /**
         * Each constant carries the SQLite type word written by toSql.
         */
        INTEGER("integer"), STRING("text"), FLOAT("real"), LONG("long");

        private String typeString;

        ColumnType(String typeString) {
            this.typeString = typeString;
        }
    }
}
