/*
 * Wrapper for a patient list: state, nowtime and message as text plus a PatientBean payload that
 * holds a List of ListBean rows. Callers reach a row through getData().getList().get(i), and each
 * step can return null because nothing here sets a default. Every value in a row is a String with
 * a plain getter and setter, and none of the three classes is Serializable.
 */
package com.renvevia.dochuobang.bean;

import java.util.List;

public class PatientListBean {

    private String state;
    private String nowtime;
    private PatientBean data;
    private String message;

    public String getState() {
        return state;
    }

    public String getNowtime() {
        return nowtime;
    }

    public PatientBean getData() {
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

    public void setData(PatientBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it can be created without an enclosing instance, for example new
     * PatientListBean.PatientBean().
     */
    public static class PatientBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A different type from OrderListBean.ListBean despite the shared simple name, so code
         * importing both must qualify one of them.
         */
        public static class ListBean {

            /**
             * Fields reuse names found in DataBean, such as order_name, order_age and user_token,
             * but the types are unrelated, so a row must be copied field by field to become a
             * DataBean.
             */
            private String user_token;
            private String doctor_token;
            private String order_gender;
            private String create_time;
            /**
             * Kept as text; Integer.parseInt("42") gives 42, while null or a non-digit value
             * throws, so parse it behind a guard.
             */
            private String order_age;
            private String order_name;
            private String user_img;
            private String doctor_id;
            private String order_phone;
            private String user_id;

            public String getUser_token() {
                return user_token;
            }

            public String getDoctor_token() {
                return doctor_token;
            }

            public String getOrder_gender() {
                return order_gender;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getOrder_age() {
                return order_age;
            }

            public String getOrder_name() {
                return order_name;
            }

            public String getUser_img() {
                return user_img;
            }

            public String getDoctor_id() {
                return doctor_id;
            }

            public String getOrder_phone() {
                return order_phone;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_token(String user_token) {
                this.user_token = user_token;
            }

            public void setDoctor_token(String doctor_token) {
                this.doctor_token = doctor_token;
            }

            public void setOrder_gender(String order_gender) {
                this.order_gender = order_gender;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setOrder_age(String order_age) {
                this.order_age = order_age;
            }

            public void setOrder_name(String order_name) {
                this.order_name = order_name;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public void setDoctor_id(String doctor_id) {
                this.doctor_id = doctor_id;
            }

            public void setOrder_phone(String order_phone) {
                this.order_phone = order_phone;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
