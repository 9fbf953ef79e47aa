/*
 * Holds one chat entry as seven String fields with plain getters and setters. No field is parsed
 * or checked, so chat_type and chat_posioton stay raw text, and a caller must compare them with
 * equals.
 */
package com.renvevia.dochuobang.bean;

public class ChatContentBean {

    private String chat_type;
    private String chat_content;
    /**
     * user_iamge and doc_iamge are separate fields from chat_image, and setting one never changes
     * another.
     */
    private String user_iamge;
    private String doc_iamge;
    private String chat_image;
    /**
     * Held as text; if read as a number, Integer.parseInt("1") gives 1, but null or an empty value
     * throws.
     */
    private String chat_posioton;
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public String getChat_type() {
        return chat_type;
    }

    public String getChat_content() {
        return chat_content;
    }

    public String getChat_image() {
        return chat_image;
    }

    public String getUser_iamge() {
        return user_iamge;
    }

    public String getDoc_iamge() {
        return doc_iamge;
    }

    public String getChat_posioton() {
        return chat_posioton;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setChat_type(String chat_type) {
        this.chat_type = chat_type;
    }

    public void setChat_image(String chat_image) {
        this.chat_image = chat_image;
    }

    public void setChat_content(String chat_content) {
        this.chat_content = chat_content;
    }

    public void setUser_iamge(String user_iamge) {
        this.user_iamge = user_iamge;
    }

    public void setDoc_iamge(String doc_iamge) {
        this.doc_iamge = doc_iamge;
    }

    public void setChat_posioton(String chat_posioton) {
        this.chat_posioton = chat_posioton;
    }
}
