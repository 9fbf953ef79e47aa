/*
 * Wrapper for a list of orders whose payload is a ListBean holding a List of DataBean, so callers
 * reach the orders through getData().getList().
 */
package com.renvevia.dochuobang.bean;

import java.util.List;

/**
 * Unlike OrderBean, neither this class nor its nested ListBean is Serializable.
 */
public class OrderListBean {

    private String state;
    private String nowtime;
    private ListBean data;
    private String message;

    public String getState() {
        return state;
    }

    public String getNowtime() {
        return nowtime;
    }

    public ListBean getData() {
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

    public void setData(ListBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class ListBean {
        private List<DataBean> list;

        /**
         * Returns the stored list by reference; it is null until setList runs, so
         * getData().getList() needs a null check at both steps.
         */
        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }
    }
}
