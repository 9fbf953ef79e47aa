package com.renvevia.dochuobang.callback;

public interface ItemCallback {
    void onIndexChanged(int index);

    void onCancel();
}
