/*
 * An INTEGER column whose SQL gains a trailing "autoincrement" after the base clauses once its
 * flag is set.
 */
package com.renvevia.dochuobang.db;

public class AutoIncrementColumn extends Column {
    private boolean autoIncrement = false;

    public AutoIncrementColumn(String name) {
        super(name, ColumnType.INTEGER);
    }

    @Override
    public String toSql() {
        String sql = super.toSql();
        if (autoIncrement) {
            sql += " autoincrement";
        }
        return sql;
    }

    /**
     * Returns this so it chains before setPrimaryKey.
     */
    public AutoIncrementColumn setAutoIncrement(boolean autoIncrement) {
        this.autoIncrement = autoIncrement;
        return this;
    }
}
