/*
 * Builds one shared Retrofit instance whose OkHttp client adds a clienttype header and a freshly
 * computed auth header to each request. getInstance reuses the cached client unless none exists or
 * isForceUpdate is true. The base URL comes from the dochuobang.base_url system property, with a
 * built-in default.
 */
package com.renvevia.dochuobang.network;

import android.content.Context;
import android.text.TextUtils;

import com.renvevia.dochuobang.utils.EncryptUtils;
import com.renvevia.dochuobang.utils.SessionManager;
import com.renvevia.dochuobang.utils.TimeUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static RetrofitClient instance;
    private final Context context;
    private Retrofit retrofit;

    /**
     * Uses double-checked creation under the class lock. When isForceUpdate is true, every call
     * builds a new client, and earlier holders keep the old one.
     */
    public static RetrofitClient getInstance(Context context, boolean isForceUpdate) {
        if (instance == null || isForceUpdate) {
            synchronized (RetrofitClient.class) {
                if (instance == null || isForceUpdate) {
                    instance = new RetrofitClient(context, isForceUpdate);
                }
            }
        }
        return instance;
    }

    private RetrofitClient(Context context, boolean isForceUpdate) {
        this.context = context;
        OkHttpClient mOkHttpClient;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置公共参数
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request=chain.request().newBuilder()
                        .addHeader("clienttype", "ANDROID")//统一的请求头部参数
                        .addHeader("auth",buildAuth())//如果登录成功过，去存储的session_key,将session_key和gun一块加密
                        .build();

                return chain.proceed(request);
            }
        });
        mOkHttpClient = builder.build();

        retrofit = new Retrofit.Builder()
                //设置处理器
                .client(mOkHttpClient)
                //设置baseUrl
                .baseUrl(System.getProperty("dochuobang.base_url", "https://mainapp.example/userApi/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//增加RxJava支持
                .addConverterFactory(GsonConverterFactory.create())//Gson转换器
                .build();
    }

    /**
     * Returns an empty string when no key is stored. Otherwise it returns key plus timestamp plus
     * EncryptUtils.encrypt of that string without its first and last four characters. Example: key
     * abcdefgh with timestamp 12345 gives abcdefgh12345 plus encrypt(efgh1). If the combined
     * string is shorter than 8 characters, substring throws.
     */
    private String buildAuth() {
        String auth_info = "";
        String timestamp=String.valueOf(TimeUtils.getCurrentTime());
        String sessionKey = SessionManager.getInstance(context).getString("session_key");
        if(sessionKey!=null&& !TextUtils.isEmpty(sessionKey)) {
            StringBuffer strbuf = new StringBuffer(sessionKey);
            strbuf.append(timestamp);
            auth_info=strbuf.toString();
            int length=strbuf.length();
            String substrbuf=strbuf.substring(4, length -4);
            String md5=EncryptUtils.encrypt(substrbuf);
            strbuf.delete(0,length-1);
            auth_info+=md5;
        }
        return auth_info;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
