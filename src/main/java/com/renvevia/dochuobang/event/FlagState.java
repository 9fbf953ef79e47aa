package com.renvevia.dochuobang.event;

/**
 * Immutable: the boolean is fixed when the state is built.
 */
public class FlagState {
    private final boolean flag;

    public FlagState(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
