// Stand-in for the RongCloud IM kit's conversation screen (see io.rong.imkit.RongIM): the
// messages of the conversation named by the activity's rong://<package>/conversation/<type>
// ?targetId=.. intent, and the RongExtension input bar, whose send and picture buttons call
// onSendToggleClick and (through the photo picker) onImageResult.
package io.rong.imkit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.iwf.photopicker.PhotoPicker;

public class ConversationFragment extends Fragment {
    private static final int REQUEST_IMAGE = 233;
    protected String mTargetId;
    protected Conversation.ConversationType mConversationType;
    protected RongExtension mRongExtension;
    private ArrayAdapter<String> adapter;
    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        mTargetId = uri.getQueryParameter("targetId");
        mConversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        mRongExtension = new RongExtension(getActivity());
        root.addView(mRongExtension);
        final EditText editText = mRongExtension.getInputEditText();
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditTextClick(editText);
            }
        });
        mRongExtension.getSendButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendToggleClick(v, editText.getText().toString());
                editText.setText("");
            }
        });
        mRongExtension.getImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPluginToggleClick(v, mRongExtension);
                startActivityForResult(PhotoPicker.builder().setPhotoCount(9).getIntent(getActivity()), REQUEST_IMAGE);
            }
        });
        RongIM.getInstance().addObserver(refresher);
        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeObserver(refresher);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            for (String path : data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS)) {
                uris.add(Uri.fromFile(new File(path)));
            }
            onImageResult(uris, false);
        }
    }

    public void onEditTextClick(EditText editText) {
    }

    public void onPluginToggleClick(View v, ViewGroup pluginModules) {
    }

    /**
     * Empty in this stub, so a send click sends nothing unless a subclass overrides this. In
     * RongCloud's kit, this hook sends the typed text as a text message.
     */
    public void onSendToggleClick(View v, String text) {
    }

    /**
     * Also empty here, whereas the kit's own version sends each picked picture as an image
     * message.
     */
    public void onImageResult(List<Uri> selectedImages, boolean isOriginalImage) {
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        for (Message message : RongIM.getInstance().getMessages(mConversationType, mTargetId)) {
            MessageContent content = message.getContent();
            String text = content instanceof TextMessage ? ((TextMessage) content).getContent()
                    : content instanceof ImageMessage ? "[图片]" : "[消息]";
            adapter.add((message.isReceived() ? "对方：" : "我：") + text);
        }
    }
}
