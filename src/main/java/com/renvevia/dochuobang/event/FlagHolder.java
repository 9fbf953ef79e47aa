package com.renvevia.dochuobang.event;

/**
 * Immutable: the boolean is fixed when the holder is built.
 */
public class FlagHolder {
    private final boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
