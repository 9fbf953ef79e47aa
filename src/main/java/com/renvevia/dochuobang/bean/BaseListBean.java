/*
 * Same wrapper shape as BaseBean but with a List of T as payload; it is a separate class, not a
 * subclass, and keeps the default no-argument constructor.
 */
package com.renvevia.dochuobang.bean;

import java.util.List;

public class BaseListBean<T> {

    private String nowtime;
    private String state;
    private String message;
    private List<T> data;


    public String getNowtime() {
        return nowtime;
    }

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so changes made by a caller reach this bean; it is null
     * until setData runs.
     */
    public List<T> getData() {
        return data;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
