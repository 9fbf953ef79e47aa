package com.renvevia.dochuobang.ui.contact;

import io.rong.imlib.model.MessageContent;

// The "consultation ended" notice sent to the patient, as JSON {content, end_tag, order_id}.
public class EndMessage extends MessageContent {
    private final byte[] data;

    /**
     * The bytes are kept as passed in; nothing here parses them.
     */
    public EndMessage(byte[] data) {
        this.data = data;
    }
}
