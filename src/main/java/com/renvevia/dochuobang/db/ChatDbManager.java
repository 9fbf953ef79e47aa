/*
 * Lazily created singleton through which the app reads and writes three SQLite tables: DocUser,
 * chatRecord and chatContent. Each insert copies bean getters into ContentValues under column
 * names and reports success as a row id other than -1. Each query walks a cursor, copies columns
 * back onto a new bean and closes the cursor. The column names used here must match the ones
 * DatabaseHelper creates, and all access goes through the single DatabaseWrapper opened in the
 * constructor.
 */
package com.renvevia.dochuobang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.renvevia.dochuobang.base.DocApplication;
import com.renvevia.dochuobang.bean.ChatContentBean;
import com.renvevia.dochuobang.bean.DataBean;
import com.renvevia.dochuobang.bean.UserDoctor;

import java.util.ArrayList;

public class ChatDbManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ChatDbManager instance;
    /**
     * Holds the application context, so it outlives any single screen.
     */
    private Context context;

    private DatabaseWrapper dbWrapper = null;

    private ChatDbManager(Context context) {
        this.context = context;
        initDatabase();
    }

    /**
     * The first call builds the manager and opens the database file on the calling thread.
     */
    public static ChatDbManager getInstance() {
        if (instance == null) {
            instance = new ChatDbManager(DocApplication.getInstance());
        }
        return instance;
    }

    /**
     * An exception while opening is only printed, which leaves dbWrapper null.
     */
    private void initDatabase() {
        try {
            if (dbWrapper == null) {
                dbWrapper = new DatabaseWrapper(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns a new UserDoctor, never null; when no row matches, its fields keep their
     * defaults. Only the first matching row is read, because it uses if rather than while, and
     * user_id is not a unique column.
     */
    public UserDoctor queryDoctor(String user_id) {

        UserDoctor userDoctor = new UserDoctor();
        // A null column array selects every column.
        Cursor cursor = dbWrapper.queryRows("DocUser", null, "user_id=? ", new String[]{user_id});
        if (cursor.moveToNext()) {
            userDoctor.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
            userDoctor.setDoctor_name(cursor.getString(cursor.getColumnIndex("doctor_name")));
            userDoctor.setHospital_name(cursor.getString(cursor.getColumnIndex("hospital_name")));
            userDoctor.setDoctor_des(cursor.getString(cursor.getColumnIndex("doctor_des")));
            userDoctor.setHonor(cursor.getString(cursor.getColumnIndex("honor")));
            // The stored doctor_head value, taken on insert from the first entry of the
            // doctor_head list, is read back into user_img.
            userDoctor.setUser_img(cursor.getString(cursor.getColumnIndex("doctor_head")));
            userDoctor.setDoctor_position(cursor.getString(cursor.getColumnIndex("doctor_position")));
            userDoctor.setDoctor_position_desc(cursor.getString(cursor.getColumnIndex("doctor_position_desc")));
            userDoctor.setWork_experience(cursor.getString(cursor.getColumnIndex("work_experience")));
            userDoctor.setGood_at(cursor.getString(cursor.getColumnIndex("good_at")));
            // The section_info column holds the section name.
            userDoctor.setSection_name(cursor.getString(cursor.getColumnIndex("section_info")));

            userDoctor.setHospital_section_info(cursor.getString(cursor.getColumnIndex("hospital_section_info")));
            userDoctor.setBasic_info(cursor.getString(cursor.getColumnIndex("basic_info")));
            userDoctor.setAuth_info(cursor.getString(cursor.getColumnIndex("auth_info")));
            userDoctor.setIs_auth(cursor.getString(cursor.getColumnIndex("is_auth")));
            userDoctor.setRole(cursor.getString(cursor.getColumnIndex("role")));

            userDoctor.setOutpatient_type(cursor.getString(cursor.getColumnIndex("outpatient_type")));
            userDoctor.setCollection(cursor.getString(cursor.getColumnIndex("collection")));
            userDoctor.setOrdersum(cursor.getString(cursor.getColumnIndex("ordersum")));

            userDoctor.setAccess_token(cursor.getString(cursor.getColumnIndex("access_token")));
            userDoctor.setUser_mobile(cursor.getString(cursor.getColumnIndex("user_mobile")));
        }
        cursor.close();

        return userDoctor;
    }

    /**
     * Messages for one order share order_content_id, so many rows per order are expected and are
     * read back by queryChatContents.
     */
    public boolean insertChatContent(ChatContentBean bean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("order_content_id", bean.getOrder_id());
        contentValues.put("order_chat_type", bean.getChat_type());
        // The getter's spelling comes from the bean and must stay as it is.
        contentValues.put("order_chat_position", bean.getChat_posioton());
        contentValues.put("order_chat_image", bean.getChat_image());
        contentValues.put("order_chat_content", bean.getChat_content());
        return dbWrapper.insertRow("chatContent", contentValues) != -1;
    }

    /**
     * No uniqueness is enforced on order_id, so repeated inserts add rows; queryChatRecord then
     * returns the last one it sees.
     */
    public boolean insertChatRecord(DataBean record) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("order_id", record.getOrder_id());
        contentValues.put("order_user_id", record.getUser_id());
        contentValues.put("order_user_name", record.getUser_name());
        contentValues.put("order_user_phone", record.getOrder_phone());
        contentValues.put("order_user_image", record.getUser_img());
        contentValues.put("order_doctor_id", record.getDoctor_id());
        contentValues.put("order_doctor_name", record.getDoctor_name());
        contentValues.put("order_doctor_image", record.getDoctor_img());
        return dbWrapper.insertRow("chatRecord", contentValues) != -1;
    }

    /**
     * Adds a new row even if the user_id already exists; use updateDoctor to change a stored
     * doctor.
     */
    public boolean insertDoctor(UserDoctor record) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("user_id", record.getUser_id());
        contentValues.put("doctor_name", record.getDoctor_name());
        contentValues.put("doctor_des", record.getDoctor_des());
        contentValues.put("hospital_name", record.getHospital_name());
        // A null list leaves doctor_head out, so it stores NULL; an empty list stores "", and
        // otherwise only the first entry is kept.
        if (record.getDoctor_head() != null) {
            contentValues.put("doctor_head", record.getDoctor_head().size() > 0 ? record.getDoctor_head().get(0) : "");
        }
        contentValues.put("doctor_position", record.getDoctor_position());
        contentValues.put("doctor_position_desc", record.getDoctor_position_desc());
        contentValues.put("good_at", record.getGood_at());
        contentValues.put("honor", record.getHonor());
        contentValues.put("work_experience", record.getWork_experience());
        contentValues.put("section_info", record.getSection_name());

        contentValues.put("hospital_section_info", record.getHospital_section_info());
        contentValues.put("basic_info", record.getBasic_info());
        contentValues.put("auth_info", record.getAuth_info());
        contentValues.put("is_auth", record.getIs_auth());
        contentValues.put("role", record.getRole());
        contentValues.put("outpatient_type", record.getOutpatient_type());
        contentValues.put("collection", record.getCollection());
        contentValues.put("ordersum", record.getOrdersum());

        contentValues.put("access_token", record.getAccess_token());
        contentValues.put("user_mobile", record.getUser_mobile());

        return dbWrapper.insertRow("DocUser", contentValues) != -1;
    }

    /**
     * Writes the same columns as insertDoctor except access_token, so the stored token is kept.
     * When no row has this user_id nothing changes and no row is inserted.
     */
    public void updateDoctor(UserDoctor record) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("user_id", record.getUser_id());
        contentValues.put("doctor_name", record.getDoctor_name());
        contentValues.put("hospital_name", record.getHospital_name());
        contentValues.put("doctor_des", record.getDoctor_des());
        // When the list is null, doctor_head is left out of the update and keeps its old value.
        if (record.getDoctor_head() != null) {
            contentValues.put("doctor_head", record.getDoctor_head().size() > 0 ? record.getDoctor_head().get(0) : "");
        }
        contentValues.put("user_mobile", record.getUser_mobile());
        contentValues.put("doctor_position", record.getDoctor_position());
        contentValues.put("doctor_position_desc", record.getDoctor_position_desc());
        contentValues.put("good_at", record.getGood_at());
        contentValues.put("honor", record.getHonor());
        contentValues.put("work_experience", record.getWork_experience());
        contentValues.put("section_info", record.getSection_name());

        contentValues.put("hospital_section_info", record.getHospital_section_info());
        contentValues.put("basic_info", record.getBasic_info());
        contentValues.put("auth_info", record.getAuth_info());
        contentValues.put("is_auth", record.getIs_auth());
        contentValues.put("role", record.getRole());
        contentValues.put("outpatient_type", record.getOutpatient_type());
        contentValues.put("collection", record.getCollection());
        contentValues.put("ordersum", record.getOrdersum());

        // The count of affected rows returned by the wrapper is discarded.
        dbWrapper.updateRows("DocUser", contentValues, "user_id=? ", new String[]{record.getUser_id()});
    }

    /**
     * Removes every row with this user_id, including duplicates.
     */
    public void deleteDoctor(String doctorId) {
        dbWrapper.deleteRows("DocUser", "user_id=?", new String[]{doctorId});
    }

    /**
     * Returns every message for the order in the order the query yields them, or an empty list
     * when none match.
     */
    public ArrayList<ChatContentBean> queryChatContents(String orderId) {
        ArrayList<ChatContentBean> list = new ArrayList<>();
        Cursor cursor = dbWrapper.queryRows("chatContent", null, "order_content_id=? ", new String[]{orderId});
        while (cursor.moveToNext()) {
            ChatContentBean data = new ChatContentBean();
            data.setOrder_id(cursor.getString(cursor.getColumnIndex("order_content_id")));
            data.setChat_content(cursor.getString(cursor.getColumnIndex("order_chat_content")));
            data.setChat_image(cursor.getString(cursor.getColumnIndex("order_chat_image")));
            data.setChat_posioton(cursor.getString(cursor.getColumnIndex("order_chat_position")));
            data.setChat_type(cursor.getString(cursor.getColumnIndex("order_chat_type")));
            list.add(data);
        }
        cursor.close();
        return list;
    }

    /**
     * Each matching row overwrites the same bean, so the last row wins. With no match the bean
     * comes back with its defaults.
     */
    public DataBean queryChatRecord(String orderId) {
        DataBean bean = new DataBean();
        Cursor cursor = dbWrapper.queryRows("chatRecord", null, "order_id=? ", new String[]{orderId});
        while (cursor.moveToNext()) {
            bean.setOrder_id(cursor.getString(cursor.getColumnIndex("order_id")));
            bean.setUser_id(cursor.getString(cursor.getColumnIndex("order_user_id")));
            bean.setUser_name(cursor.getString(cursor.getColumnIndex("order_user_name")));
            bean.setOrder_phone(cursor.getString(cursor.getColumnIndex("order_user_phone")));
            bean.setDoctor_id(cursor.getString(cursor.getColumnIndex("order_doctor_id")));
            bean.setDoctor_name(cursor.getString(cursor.getColumnIndex("order_doctor_name")));
            bean.setUser_img(cursor.getString(cursor.getColumnIndex("order_user_image")));
            bean.setDoctor_img(cursor.getString(cursor.getColumnIndex("order_doctor_image")));
        }
        cursor.close();
        return bean;
    }
}
