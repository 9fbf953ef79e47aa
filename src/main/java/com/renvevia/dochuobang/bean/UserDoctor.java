/*
 * Holds one doctor account record as returned by the register, login and doctor-info calls. Gson
 * fills each field from the JSON key with the same snake_case name. Every scalar value is kept as
 * a String, including counts, prices and flags. Three fields hold lists of strings. Fields whose
 * key is missing from a response stay null. Getters return exactly what was set or parsed, with no
 * validation or conversion, so callers do any parsing themselves.
 */
package com.renvevia.dochuobang.bean;

import java.util.List;

public class UserDoctor {
    /**
     * Credential values from the server are stored as received. RetrofitClient reads the name
     * session_key from SessionManager to build the auth header, and getDoctorInfo sends a
     * session_key form field.
     */
    private String access_token;
    private String auth_info;
    private String basic_info;
    private String can_disease;
    private String collection;
    /**
     * Timestamps stay as the server's strings, and nothing here parses them. Comparing or sorting
     * them needs a caller-side conversion.
     */
    private String create_time;
    private String district_id;
    /**
     * These three fields are lists because a response can carry several entries. If the JSON value
     * for one of them is not an array, Gson fails to parse the whole record rather than just this
     * field.
     */
    private List<String> doctor_card;
    private List<String> doctor_certificate;
    private String doctor_des;
    private List<String> doctor_head;
    private String doctor_name;
    private String doctor_other_id;
    private String doctor_position;
    private String doctor_position_desc;
    private String good_at;
    private String honor;
    private String hospital_id;
    private String hospital_level;
    private String hospital_name;
    private String hospital_section_info;
    /**
     * These flags are strings, not booleans, so checks must compare the string value the server
     * sends.
     */
    private String is_auth;
    private String is_delete;
    private String is_top;
    private String ordersum;
    /**
     * Both ordersum and price are strings and must be parsed before any arithmetic. Empty or
     * non-numeric content would fail at that parse.
     */
    private String outpatient_type;
    private String price;
    private String role;
    private String section_info;
    private String section_name;
    private String session_key;
    private String update_time;
    private String user_id;
    private String user_img;
    private String user_mobile;
    private String user_name;
    /**
     * The password is stored as a plain String like every other field. The register, login and
     * resetPassword calls take it as their own form argument, not from this bean.
     */
    private String user_pass;
    private String visit_time;
    private String work_experience;

    public String getAccess_token() {
        return access_token;
    }

    public String getAuth_info() {
        return auth_info;
    }

    public String getBasic_info() {
        return basic_info;
    }

    public String getCan_disease() {
        return can_disease;
    }

    public String getCollection() {
        return collection;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDistrict_id() {
        return district_id;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this bean. It is null
     * when the key was absent or never set.
     */
    public List<String> getDoctor_card() {
        return doctor_card;
    }

    /**
     * Like getDoctor_card, this returns the live list reference, or null when absent.
     */
    public List<String> getDoctor_certificate() {
        return doctor_certificate;
    }

    public String getDoctor_des() {
        return doctor_des;
    }

    /**
     * Returns the stored list directly, not a copy, and may be null.
     */
    public List<String> getDoctor_head() {
        return doctor_head;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getDoctor_other_id() {
        return doctor_other_id;
    }

    public String getDoctor_position() {
        return doctor_position;
    }

    public String getDoctor_position_desc() {
        return doctor_position_desc;
    }

    public String getGood_at() {
        return good_at;
    }

    public String getHonor() {
        return honor;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getHospital_level() {
        return hospital_level;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getHospital_section_info() {
        return hospital_section_info;
    }

    /**
     * The result is the raw string flag from the server, or null if the key was missing.
     */
    public String getIs_auth() {
        return is_auth;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getOrdersum() {
        return ordersum;
    }

    public String getOutpatient_type() {
        return outpatient_type;
    }

    /**
     * The price text is returned unparsed, so callers must not assume it is numeric or non-null.
     */
    public String getPrice() {
        return price;
    }

    public String getRole() {
        return role;
    }

    public String getSection_info() {
        return section_info;
    }

    public String getSection_name() {
        return section_name;
    }

    /**
     * The result is null until a response containing session_key is parsed or setSession_key is
     * called.
     */
    public String getSession_key() {
        return session_key;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_pass() {
        return user_pass;
    }

    public String getVisit_time() {
        return visit_time;
    }

    public String getWork_experience() {
        return work_experience;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAuth_info(String auth_info) {
        this.auth_info = auth_info;
    }

    public void setBasic_info(String basic_info) {
        this.basic_info = basic_info;
    }

    public void setCan_disease(String can_disease) {
        this.can_disease = can_disease;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through
     * getDoctor_card.
     */
    public void setDoctor_card(List<String> doctor_card) {
        this.doctor_card = doctor_card;
    }

    /**
     * Stores the given reference without copying; null clears the field.
     */
    public void setDoctor_certificate(List<String> doctor_certificate) {
        this.doctor_certificate = doctor_certificate;
    }

    public void setDoctor_des(String doctor_des) {
        this.doctor_des = doctor_des;
    }

    /**
     * Stores the given reference without copying.
     */
    public void setDoctor_head(List<String> doctor_head) {
        this.doctor_head = doctor_head;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setDoctor_other_id(String doctor_other_id) {
        this.doctor_other_id = doctor_other_id;
    }

    public void setDoctor_position(String doctor_position) {
        this.doctor_position = doctor_position;
    }

    public void setDoctor_position_desc(String doctor_position_desc) {
        this.doctor_position_desc = doctor_position_desc;
    }

    public void setGood_at(String good_at) {
        this.good_at = good_at;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setHospital_level(String hospital_level) {
        this.hospital_level = hospital_level;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public void setHospital_section_info(String hospital_section_info) {
        this.hospital_section_info = hospital_section_info;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public void setOrdersum(String ordersum) {
        this.ordersum = ordersum;
    }

    public void setOutpatient_type(String outpatient_type) {
        this.outpatient_type = outpatient_type;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSection_info(String section_info) {
        this.section_info = section_info;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    /**
     * Only changes this object. The key RetrofitClient signs requests with is read from
     * SessionManager, not from this bean.
     */
    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Sets the local value only, and nothing is sent by this call.
     */
    public void setUser_pass(String user_pass) {
        this.user_pass = user_pass;
    }

    public void setVisit_time(String visit_time) {
        this.visit_time = visit_time;
    }

    /**
     * Changing this field sends nothing. submitAuthInfo takes work_experience as its own argument.
     */
    public void setWork_experience(String work_experience) {
        this.work_experience = work_experience;
    }
}
