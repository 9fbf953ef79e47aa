/*
 * Rebuilds a patient card message from its raw bytes, reading each field from a JSON object.
 * Getters expose the parsed values.
 */
package com.renvevia.dochuobang.ui.contact;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

// The patient card a patient sends to open a consultation: JSON {name, gender, age, desc, order_id}.
public class CustomizeMessage extends MessageContent {
    private String name;
    private String gender;
    private String age;
    private String desc;
    private String order_id;

    public CustomizeMessage(byte[] data) {
        try {
            // The bytes are read as UTF-8, and optString tolerates a missing key instead of
            // failing.
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            name = json.optString("name");
            gender = json.optString("gender");
            age = json.optString("age");
            desc = json.optString("desc");
            order_id = json.optString("order_id");
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            // Bad JSON or an unsupported encoding surfaces as an unchecked exception to whoever
            // decodes the message.
            throw new IllegalArgumentException(e);
        }
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getDesc() {
        return desc;
    }

    public String getOrder_id() {
        return order_id;
    }
}
