/*
 * Declares the doctor-side HTTP endpoints as a Retrofit interface, implemented through
 * RetrofitClient's Retrofit instance. That instance resolves each path against its base URL, adds
 * the clienttype and auth headers, and converts JSON into the declared bean types with Gson. Every
 * method is a POST returning an RxJava Observable, so no request is sent until it is subscribed.
 * All methods except uploadFile send url-encoded form fields, whose names must match the server's
 * keys exactly. uploadFile sends a multipart body instead.
 */
package com.renvevia.dochuobang.network;

import com.renvevia.dochuobang.bean.BankCardBean;
import com.renvevia.dochuobang.bean.BaseBean;
import com.renvevia.dochuobang.bean.BaseListBean;
import com.renvevia.dochuobang.bean.IncomeBean;
import com.renvevia.dochuobang.bean.OrderBean;
import com.renvevia.dochuobang.bean.OrderListBean;
import com.renvevia.dochuobang.bean.PatientListBean;
import com.renvevia.dochuobang.bean.TipBean;
import com.renvevia.dochuobang.bean.UploadFileBean;
import com.renvevia.dochuobang.bean.UserDoctor;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface DoctorApi {

    /**
     * page is a String, so callers format the page number themselves.
     */
    @FormUrlEncoded
    @POST("atdoctor_getcards.php")
    Observable<BaseListBean<BankCardBean>> getBankCards(@Field("page") String page);

    /**
     * type is sent as given, and the values it accepts are decided by the server. The result is an
     * untyped list wrapper, so its items are not bound to any bean.
     */
    @FormUrlEncoded
    @POST("atdoctor_getCode.php")
    Observable<BaseListBean> sendSmsCode(@Field("user_mobile") String user_mobile,
                                                    @Field("type") String type);

    /**
     * The response uses the same BaseBean of UserDoctor shape as login, so both can be handled
     * alike.
     */
    @FormUrlEncoded
    @POST("atdoctor_register.php")
    Observable<BaseBean<UserDoctor>> register(@Field("user_mobile") String user_mobile,
                                                       @Field("smscode") String smscode,
                                                       @Field("user_pass") String user_pass);

    /**
     * All four filters are strings. A null argument is left out of the form, because Retrofit
     * skips null field values.
     */
    @FormUrlEncoded
    @POST("atdoctor_getorderlist.php")
    Observable<OrderListBean> getOrderList(@Field("order_type") String order_type,
                                                        @Field("order_state") String order_state,
                                                        @Field("common_state") String common_state,
                                                        @Field("page") String page);

    /**
     * The five card details go out together as separate form fields.
     */
    @FormUrlEncoded
    @POST("atdoctor_addcards.php")
    Observable<BaseBean<BankCardBean>> addBankCard(@Field("bank_card") String bank_card,
                                                       @Field("bank_name") String bank_name,
                                                       @Field("opening_bank") String opening_bank,
                                                       @Field("user_name") String user_name,
                                                       @Field("user_card") String user_card);

    /**
     * The form keys reuse UserDoctor's field names. Any field passed as null is omitted, while
     * other fields are always sent.
     */
    @FormUrlEncoded
    @POST("atdoctor_basicinfo.php")
    Observable<BaseBean> updateBasicInfo(@Field("hospital_name") String hospital_name,
                                                 @Field("doctor_name") String doctor_name,
                                                 @Field("section_info") String section_info,
                                                 @Field("good_at") String good_at,
                                                 @Field("honor") String honor,
                                                 @Field("doctor_des") String doctor_des,
                                                 @Field("doctor_position_desc") String doctor_position_desc);

    /**
     * The unnamed part list must hold MultipartBody.Part objects that already carry their own
     * names and bodies. filetype is added as one extra part under that name.
     */
    @Multipart
    @POST("myfile_uploaddoctorfile.php")
    Observable<BaseBean<UploadFileBean>> uploadFile(@Part List<MultipartBody.Part> parts,
                                                                    @Part("filetype") RequestBody filetype);

    @FormUrlEncoded
    @POST("atdoctor_getuserlist.php")
    Observable<PatientListBean> getPatientList(@Field("page") String page);

    @FormUrlEncoded
    @POST("atdoctor_login.php")
    Observable<BaseBean<UserDoctor>> login(@Field("user_mobile") String user_mobile,
                                                    @Field("user_pass") String user_pass);

    @FormUrlEncoded
    @POST("atdoctor_resetPassword.php")
    Observable<BaseBean> resetPassword(@Field("user_mobile") String user_mobile,
                                               @Field("smscode") String smscode,
                                               @Field("user_pass") String user_pass);

    @FormUrlEncoded
    @POST("atdoctor_delcards.php")
    Observable<BaseBean> deleteBankCard(@Field("cards_id") String cards_id);

    /**
     * Because of the leading slash, Retrofit resolves this path from the host root instead of
     * appending it to the base URL's path. images is one string, so several images must be joined
     * by the caller.
     */
    @FormUrlEncoded
    @POST("/userApi/atdoctor_adduseropinion.php")
    Observable<BaseBean> addOpinion(@Field("desc") String desc,
                                            @Field("images") String images);

    /**
     * doctor_card is sent as a single string here, even though UserDoctor parses it as a list.
     */
    @FormUrlEncoded
    @POST("atdoctor_authinfo.php")
    Observable<BaseBean> submitAuthInfo(@Field("doctor_image") String doctor_image,
                                                @Field("work_experience") String work_experience,
                                                @Field("doctor_card") String doctor_card);

    @FormUrlEncoded
    @POST("atdoctor_getorder.php")
    Observable<OrderBean> getOrder(@Field("order_id") String order_id);

    @FormUrlEncoded
    @POST("atdoctor_updateorderreply.php")
    Observable<BaseBean> updateOrderReply(@Field("order_id") String order_id);

    /**
     * The session key is sent both as this form field and, through RetrofitClient, inside the auth
     * header.
     */
    @FormUrlEncoded
    @POST("atdoctor_doctorinfo.php")
    Observable<BaseBean<UserDoctor>> getDoctorInfo(@Field("session_key") String session_key);

    @FormUrlEncoded
    @POST("atdoctor_updateorderstatus.php")
    Observable<BaseBean> updateOrderStatus(@Field("order_id") String order_id);

    /**
     * order_type is passed as given to select the tip the server returns.
     */
    @FormUrlEncoded
    @POST("atdoctor_getordertip.php")
    Observable<BaseBean<TipBean>> getOrderTip(@Field("order_type") String order_type);

    /**
     * This uses the same order_type field as getOrderTip, but returns an IncomeBean.
     */
    @FormUrlEncoded
    @POST("atdoctor_incomestatement.php")
    Observable<BaseBean<IncomeBean>> getIncomeStatement(@Field("order_type") String order_type);
}
