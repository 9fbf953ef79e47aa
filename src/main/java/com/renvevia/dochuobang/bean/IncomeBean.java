/*
 * Holds a month and an all value as two Strings with plain accessors; neither is parsed or
 * checked.
 */
package com.renvevia.dochuobang.bean;

public class IncomeBean {

    private String month;
    private String all;

    public String getMonth() {
        return month;
    }

    public String getAll() {
        return all;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setAll(String all) {
        this.all = all;
    }
}
