package com.renvevia.dochuobang.base;

/**
 * A screen's side of request: createProgressDialog before the call, onFinish after either outcome,
 * and onResult with the server's message for any state other than 0 or 10004.
 */
public interface ResultCallback {
    void onResult(String result);

    void createProgressDialog();

    void onFinish();
}
