package com.renvevia.dochuobang.callback;

public interface PositionCallback {
    // the "add" slot was tapped
    void onAddClicked();

    /**
     * position is the index of the item the event is about.
     */
    void onSelected(int position);

    void onRemoved(int position);
}
