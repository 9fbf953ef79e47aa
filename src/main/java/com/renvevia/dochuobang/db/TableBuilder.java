/*
 * Collects columns in insertion order and joins their SQL into a single create-table statement.
 */
package com.renvevia.dochuobang.db;

import java.util.ArrayList;
import java.util.List;

public class TableBuilder {

    private String tableName;
    private List<Column> columns = new ArrayList<>();
    private String separator = ", ";

    public TableBuilder(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Strips the suffix once if present and otherwise returns the input unchanged.
     */
    public static String removeSuffix(String sql, String suffix) {
        if (sql.endsWith(suffix)) {
            sql = sql.substring(0, sql.length() - suffix.length());
        }
        return sql;
    }

    public TableBuilder addColumn(Column c) {
        columns.add(c);
        return this;
    }

    /**
     * For example, columns "a text" and "b integer" yield "create table T( a text, b integer )"
     * once the last separator is removed. With no columns the result is just "create table T",
     * with no parentheses.
     */
    public String build() {
        String sql = "create table " + tableName;
        if (columns.size() > 0) {
            sql += "( ";
            for (Column c : columns) {
                sql += c.toSql();
                sql += separator;
            }
            sql = removeSuffix(sql, separator);
            sql += " )";
        }
        return sql;
    }

}
