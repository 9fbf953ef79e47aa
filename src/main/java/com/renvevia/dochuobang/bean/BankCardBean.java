/*
 * Holds one bank card record as ten String fields, each read and written through its own plain
 * getter and setter with no checks or conversion. A field stays null until its setter runs, and a
 * setter given null or an empty string stores it as is. No equals, hashCode or toString is
 * declared, so two instances with the same values compare unequal and printing one shows only the
 * class name and hash.
 */
package com.renvevia.dochuobang.bean;

public class BankCardBean {

    private String update_time;
    private String create_time;
    private String cards_id;
    private String doctor_id;
    private String user_name;
    private String user_card;
    private String bank_name;
    private String bank_card;
    private String opening_bank;
    /**
     * Held as text like every field here, so compare it with equals, since == on Strings tests
     * identity rather than content.
     */
    private String card_state;

    public String getUpdate_time() {
        return update_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCards_id() {
        return cards_id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_card() {
        return user_card;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_card() {
        return bank_card;
    }

    public String getOpening_bank() {
        return opening_bank;
    }

    public String getCard_state() {
        return card_state;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCards_id(String cards_id) {
        this.cards_id = cards_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_card(String user_card) {
        this.user_card = user_card;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public void setOpening_bank(String opening_bank) {
        this.opening_bank = opening_bank;
    }

    public void setCard_state(String card_state) {
        this.card_state = card_state;
    }
}
