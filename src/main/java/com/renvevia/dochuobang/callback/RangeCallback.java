package com.renvevia.dochuobang.callback;

/**
 * Same events as PositionCallback, plus picType, which tells which picture group raised them.
 */
public interface RangeCallback {
    // the "add" slot of a picture group was tapped
    void onAddClicked(int picType);

    void onSelected(int position, int picType);

    void onRemoved(int position, int picType);
}
