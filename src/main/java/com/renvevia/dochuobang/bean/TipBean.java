package com.renvevia.dochuobang.bean;

/**
 * Holds one count as a string. No parsing happens here.
 */
public class TipBean {
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
