/*
 * Holds one order record as a flat set of fields, almost all Strings plus two String lists, each
 * with a plain getter and setter that store or return the value unchanged. No field is derived
 * from another, parsed or checked, so prices, counts, times and flags stay text and stay null
 * until set. The class is Serializable with a fixed serialVersionUID, and OrderBean and
 * OrderListBean.ListBean carry it as their payload. No equals, hashCode or toString is declared,
 * so comparisons are by identity and printing shows only the class name and hash.
 */
package com.renvevia.dochuobang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-static, non-transient field; none here is marked transient,
 * so the token, id_card and medicare_card values go into the serialized form along with the rest.
 */
public class DataBean implements Serializable {

    /**
     * Kept fixed so serialized forms stay readable after fields are added or removed; changing
     * this number makes streams written with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -1168330694713687813L;

    /**
     * Times and dates such as order_time, create_time and visit_time are plain Strings; any
     * ordering or arithmetic on them needs the caller to parse them first, and this class fixes no
     * text format.
     */
    private String order_time;
    private String user_id;
    private String order_version;
    /**
     * user_image and user_img are two separate fields, as are doctor_img and doctor_image further
     * down; each has its own getter and setter, so a value stored in one is not visible through
     * the other.
     */
    private String user_image;
    private String doctor_img;
    private String doctor_id;
    private String order_phone;
    private String order_name;
    private String order_number;
    /**
     * Flag-like fields such as can_see_report, can_pay, is_reply, is_free and is_delete are
     * Strings, not booleans; a check must compare text with equals, and a null value means nothing
     * was stored, which a caller must treat as its own case.
     */
    private String can_see_report;
    private String create_time;
    private String section_name;
    private String check_organization;
    /**
     * vip_type and vip_type_desc are stored independently, and nothing here keeps the description
     * in step with the type; the same holds for order_state with order_state_desc, order_type with
     * order_type_desc and items_type with items_type_desc.
     */
    private String vip_type;
    private String order_state;
    private String order_cancel;
    private String items_id;
    private String can_pay;
    private String user_img;
    private String section_id;
    private String order_gender;
    private String hospital_id;
    private String user_name;
    private String visit_time;
    private String order_id;
    /**
     * Money fields such as items_price, pay_money, advise_price, order_price and the process_money
     * ones are text; Double.parseDouble("12.50") yields 12.5 and new BigDecimal("12.50") keeps
     * both decimal places, while null throws NullPointerException and an empty string throws
     * NumberFormatException, so callers need to guard before parsing.
     */
    private String items_price;
    private String pay_money;
    private String is_reply;
    private String doctor_image;
    private String is_user_commit;
    private String order_type_desc;
    private String advise_expire_time;
    private String vip_type_desc;
    private String doctor_name;
    private String order_tips;
    private String items_type;
    private String order_state_desc;
    private String update_time;
    private String hospital_section_id;
    private String disease_name;
    private String hospital_name;
    private String retry_status;
    private String report_doctor_name;
    private String pay_desc;
    private String summary_info;
    private String customer_name;
    private String disease_des;
    /**
     * doctor_token and user_token are held alongside the order data and, like every other field,
     * come back from their getters exactly as stored.
     */
    private String doctor_token;
    private String customer_id;
    /**
     * id_card and medicare_card, the latter declared further down, are raw Strings with no format
     * check; whatever text was set comes back unchanged.
     */
    private String id_card;
    private String order_city;
    private String order_city_name;
    private String order_design;
    private String advise_pay_time;
    private String exception_info;
    private String advise_price;
    private String order_update_time;
    private String order_date;
    private String advise_info;
    private String is_free;
    private String user_token;
    private String goods_small_image;
    private String order_type;
    /**
     * One of the two List fields; it is stored and returned by reference, so the getter hands out
     * the same list and edits through it change this bean. Serialization succeeds only if the list
     * object assigned is itself serializable, as ArrayList is.
     */
    private List<String> retry_info;
    private String buy_number;
    private String is_supply;
    /**
     * process_desc, process_money and process_status each come as three numbered fields, 0 to 2,
     * rather than a list, so code reading them must name each suffix and a fourth entry would need
     * three new fields with accessors. Index 0 of one group is tied to index 0 of another only by
     * naming; nothing here enforces that all three are set together.
     */
    private String process_desc0;
    private String process_desc1;
    private String process_desc2;
    private String process_money0;
    private String process_money1;
    private String process_money2;
    private String process_status0;
    private String process_status1;
    private String process_status2;
    /**
     * Second List field, with the same by-reference rule as retry_info: setOrderfile_url keeps the
     * passed list, so a caller that later clears its own list empties this one too.
     */
    private List<String> orderfile_url;
    private String  medicare_card;
    private String  note;
    private String card_order_id;
    private String is_delete;
    private String items_name;
    private String items_type_desc;
    private String order_age;
    private String order_price;
    private String report_check_time;
    private String report_doctor_id;
    /**
     * Held as text with no URL check, and returned exactly as it was set, including null.
     */
    private String web_url;

    /**
     * Getters here return the field unchanged; a field never set returns null, so callers showing
     * text need a null check or a fallback.
     */
    public String getNote() {
        return note;
    }

    public String getMedicare_card() {
        return medicare_card;
    }

    /**
     * Returns the live list, not a copy, and returns null if setOrderfile_url was never called.
     */
    public List<String> getOrderfile_url() {
        return orderfile_url;
    }

    public String getProcess_desc0() {
        return process_desc0;
    }

    public String getProcess_desc1() {
        return process_desc1;
    }

    public String getProcess_desc2() {
        return process_desc2;
    }

    public String getProcess_money0() {
        return process_money0;
    }

    public String getProcess_money1() {
        return process_money1;
    }

    public String getProcess_money2() {
        return process_money2;
    }

    public String getProcess_status0() {
        return process_status0;
    }

    public String getProcess_status1() {
        return process_status1;
    }

    public String getProcess_status2() {
        return process_status2;
    }

    /**
     * Same live-list rule as getOrderfile_url, so iterate only after a null check.
     */
    public List<String> getRetry_info() {
        return retry_info;
    }

    public String getIs_supply() {
        return is_supply;
    }

    /**
     * A count kept as text; Integer.parseInt("3") gives 3, while "3.0" or an empty value throws
     * NumberFormatException.
     */
    public String getBuy_number() {
        return buy_number;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getOrder_version() {
        return order_version;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getDoctor_img() {
        return doctor_img;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getOrder_phone() {
        return order_phone;
    }

    public String getOrder_name() {
        return order_name;
    }

    public String getOrder_number() {
        return order_number;
    }

    /**
     * Returns the raw text flag; a constant-first call such as X.equals(getCan_see_report()) never
     * throws on null, while calling equals on the returned value does.
     */
    public String getCan_see_report() {
        return can_see_report;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getSection_name() {
        return section_name;
    }

    public String getCheck_organization() {
        return check_organization;
    }

    public String getVip_type() {
        return vip_type;
    }

    public String getOrder_state() {
        return order_state;
    }

    public String getOrder_cancel() {
        return order_cancel;
    }

    public String getItems_id() {
        return items_id;
    }

    public String getCan_pay() {
        return can_pay;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getSection_id() {
        return section_id;
    }

    public String getOrder_gender() {
        return order_gender;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getVisit_time() {
        return visit_time;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getItems_price() {
        return items_price;
    }

    /**
     * Not tied to items_price or order_price; any total or difference must be computed by the
     * caller.
     */
    public String getPay_money() {
        return pay_money;
    }

    public String getIs_reply() {
        return is_reply;
    }

    public String getDoctor_image() {
        return doctor_image;
    }

    public String getIs_user_commit() {
        return is_user_commit;
    }

    public String getOrder_type_desc() {
        return order_type_desc;
    }

    public String getAdvise_expire_time() {
        return advise_expire_time;
    }

    public String getVip_type_desc() {
        return vip_type_desc;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getOrder_tips() {
        return order_tips;
    }

    public String getItems_type() {
        return items_type;
    }

    public String getOrder_state_desc() {
        return order_state_desc;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getHospital_section_id() {
        return hospital_section_id;
    }

    public String getDisease_name() {
        return disease_name;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getRetry_status() {
        return retry_status;
    }

    public String getReport_doctor_name() {
        return report_doctor_name;
    }

    public String getPay_desc() {
        return pay_desc;
    }

    public String getSummary_info() {
        return summary_info;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getDisease_des() {
        return disease_des;
    }

    public String getDoctor_token() {
        return doctor_token;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getId_card() {
        return id_card;
    }

    public String getOrder_city() {
        return order_city;
    }

    public String getOrder_city_name() {
        return order_city_name;
    }

    public String getOrder_design() {
        return order_design;
    }

    public String getAdvise_pay_time() {
        return advise_pay_time;
    }

    public String getException_info() {
        return exception_info;
    }

    public String getAdvise_price() {
        return advise_price;
    }

    public String getOrder_update_time() {
        return order_update_time;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getAdvise_info() {
        return advise_info;
    }

    public String getIs_free() {
        return is_free;
    }

    public String getUser_token() {
        return user_token;
    }

    public String getGoods_small_image() {
        return goods_small_image;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getCard_order_id() {
        return card_order_id;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getItems_name() {
        return items_name;
    }

    public String getItems_type_desc() {
        return items_type_desc;
    }

    public String getOrder_age() {
        return order_age;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getReport_check_time() {
        return report_check_time;
    }

    public String getReport_doctor_id() {
        return report_doctor_id;
    }

    public String getWeb_url() {
        return web_url;
    }

    /**
     * Setters run in any order and never validate; the list passed in is kept, not copied.
     */
    public void setRetry_info(List<String> retry_info) {
        this.retry_info = retry_info;
    }

    public void setOrderfile_url(List<String> orderfile_url) {
        this.orderfile_url = orderfile_url;
    }

    public void setIs_supply(String is_supply) {
        this.is_supply = is_supply;
    }

    public void setBuy_number(String buy_number) {
        this.buy_number = buy_number;
    }

    /**
     * Storing a new order_time leaves order_update_time, update_time and create_time untouched,
     * since nothing here links them.
     */
    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setOrder_version(String order_version) {
        this.order_version = order_version;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public void setDoctor_img(String doctor_img) {
        this.doctor_img = doctor_img;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setOrder_phone(String order_phone) {
        this.order_phone = order_phone;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setCan_see_report(String can_see_report) {
        this.can_see_report = can_see_report;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public void setCheck_organization(String check_organization) {
        this.check_organization = check_organization;
    }

    public void setVip_type(String vip_type) {
        this.vip_type = vip_type;
    }

    /**
     * Updates only order_state; order_state_desc keeps its old text until setOrder_state_desc is
     * called too, so a caller changing the state must set both to keep them matching.
     */
    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public void setOrder_cancel(String order_cancel) {
        this.order_cancel = order_cancel;
    }

    public void setItems_id(String items_id) {
        this.items_id = items_id;
    }

    public void setCan_pay(String can_pay) {
        this.can_pay = can_pay;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public void setOrder_gender(String order_gender) {
        this.order_gender = order_gender;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setVisit_time(String visit_time) {
        this.visit_time = visit_time;
    }

    /**
     * order_id, order_number and card_order_id are independent fields, and setting one does not
     * fill the others.
     */
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setItems_price(String items_price) {
        this.items_price = items_price;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public void setIs_reply(String is_reply) {
        this.is_reply = is_reply;
    }

    public void setDoctor_image(String doctor_image) {
        this.doctor_image = doctor_image;
    }

    public void setIs_user_commit(String is_user_commit) {
        this.is_user_commit = is_user_commit;
    }

    public void setOrder_type_desc(String order_type_desc) {
        this.order_type_desc = order_type_desc;
    }

    public void setAdvise_expire_time(String advise_expire_time) {
        this.advise_expire_time = advise_expire_time;
    }

    public void setVip_type_desc(String vip_type_desc) {
        this.vip_type_desc = vip_type_desc;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setOrder_tips(String order_tips) {
        this.order_tips = order_tips;
    }

    public void setItems_type(String items_type) {
        this.items_type = items_type;
    }

    public void setOrder_state_desc(String order_state_desc) {
        this.order_state_desc = order_state_desc;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setHospital_section_id(String hospital_section_id) {
        this.hospital_section_id = hospital_section_id;
    }

    public void setDisease_name(String disease_name) {
        this.disease_name = disease_name;
    }

    /**
     * hospital_name, hospital_id and hospital_section_id are stored independently; setting one
     * does not look up or change the others.
     */
    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public void setRetry_status(String retry_status) {
        this.retry_status = retry_status;
    }

    public void setReport_doctor_name(String report_doctor_name) {
        this.report_doctor_name = report_doctor_name;
    }

    public void setPay_desc(String pay_desc) {
        this.pay_desc = pay_desc;
    }

    public void setSummary_info(String summary_info) {
        this.summary_info = summary_info;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setDisease_des(String disease_des) {
        this.disease_des = disease_des;
    }

    public void setDoctor_token(String doctor_token) {
        this.doctor_token = doctor_token;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setOrder_city(String order_city) {
        this.order_city = order_city;
    }

    public void setOrder_city_name(String order_city_name) {
        this.order_city_name = order_city_name;
    }

    public void setOrder_design(String order_design) {
        this.order_design = order_design;
    }

    public void setAdvise_pay_time(String advise_pay_time) {
        this.advise_pay_time = advise_pay_time;
    }

    public void setException_info(String exception_info) {
        this.exception_info = exception_info;
    }

    public void setAdvise_price(String advise_price) {
        this.advise_price = advise_price;
    }

    public void setOrder_update_time(String order_update_time) {
        this.order_update_time = order_update_time;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public void setAdvise_info(String advise_info) {
        this.advise_info = advise_info;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public void setGoods_small_image(String goods_small_image) {
        this.goods_small_image = goods_small_image;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    /**
     * Each numbered setter writes only its own index, so setting process_desc0 leaves
     * process_money0 and process_status0 as they were.
     */
    public void setProcess_desc0(String process_desc0) {
        this.process_desc0 = process_desc0;
    }

    public void setProcess_desc1(String process_desc1) {
        this.process_desc1 = process_desc1;
    }

    public void setProcess_desc2(String process_desc2) {
        this.process_desc2 = process_desc2;
    }

    public void setProcess_money0(String process_money0) {
        this.process_money0 = process_money0;
    }

    public void setProcess_money1(String process_money1) {
        this.process_money1 = process_money1;
    }

    public void setProcess_money2(String process_money2) {
        this.process_money2 = process_money2;
    }

    public void setProcess_status0(String process_status0) {
        this.process_status0 = process_status0;
    }

    public void setProcess_status1(String process_status1) {
        this.process_status1 = process_status1;
    }

    public void setProcess_status2(String process_status2) {
        this.process_status2 = process_status2;
    }

    public void setMedicare_card(String medicare_card) {
        this.medicare_card = medicare_card;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCard_order_id(String card_order_id) {
        this.card_order_id = card_order_id;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setItems_name(String items_name) {
        this.items_name = items_name;
    }

    public void setItems_type_desc(String items_type_desc) {
        this.items_type_desc = items_type_desc;
    }

    public void setOrder_age(String order_age) {
        this.order_age = order_age;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public void setReport_check_time(String report_check_time) {
        this.report_check_time = report_check_time;
    }

    public void setReport_doctor_id(String report_doctor_id) {
        this.report_doctor_id = report_doctor_id;
    }

    /**
     * Stored without a check, so an empty or malformed string is kept as given.
     */
    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }
}
