package com.renvevia.dochuobang.callback;

public interface RangeCallback {
    // the "add" slot of a picture group was tapped
    void onProgress(int picType);

    void onRangeChanged(int position, int picType);

    void onRangeRemoved(int position, int picType);
}
