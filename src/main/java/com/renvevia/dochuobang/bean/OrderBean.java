/*
 * Wrapper for a single order: state, nowtime and message as text plus one DataBean payload, each
 * with a plain getter and setter.
 */
package com.renvevia.dochuobang.bean;

import java.io.Serializable;

/**
 * Serializable along with its DataBean payload; if the payload type were not Serializable, writing
 * this object would throw NotSerializableException.
 */
public class OrderBean  implements Serializable {

    private static final long serialVersionUID = 6812254008225892935L;

    private String state;
    private String nowtime;
    private DataBean data;
    private String message;

    public String getState() {
        return state;
    }

    public String getNowtime() {
        return nowtime;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
