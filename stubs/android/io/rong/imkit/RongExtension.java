// Stand-in for the RongCloud IM kit's input bar (see io.rong.imkit.RongIM): a text field,
// a picture button and a send button, reported to the conversation fragment.
package io.rong.imkit;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class RongExtension extends LinearLayout {
    private final EditText editText;
    private final Button imageButton;
    private final Button sendButton;

    public RongExtension(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        imageButton = new Button(context);
        imageButton.setText("图片");
        editText = new EditText(context);
        editText.setHint("输入消息");
        sendButton = new Button(context);
        sendButton.setText("发送");
        addView(imageButton);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(sendButton);
    }

    public EditText getInputEditText() {
        return editText;
    }

    public Button getImageButton() {
        return imageButton;
    }

    public Button getSendButton() {
        return sendButton;
    }
}
