/*
 * Shows a chat history as a RecyclerView. getItemViewType maps each message's side and kind to one
 * of five view types, and createItemViewHolder inflates the matching layout. bindViewHolder fills
 * only the views that layout has and loads round avatars through Glide with CircleCrop. Right-side
 * rows use the doctor image from the shared DataBean, and left-side rows use the user image.
 * Tapping an image opens ZoomPicActivity, and tapping a custom card opens ReserveDetailActivity
 * for the DataBean's order id.
 */
package com.renvevia.dochuobang.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.bean.ChatContentBean;
import com.renvevia.dochuobang.bean.DataBean;
import com.renvevia.dochuobang.transform.CircleCrop;
import com.renvevia.dochuobang.ui.detail.ReserveDetailActivity;
import com.renvevia.dochuobang.ui.zoompic.ZoomPicActivity;

import java.util.ArrayList;

public class ChatHistoryAdapter extends RecyclerView.Adapter {
    private final ArrayList<ChatContentBean> chatList;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * This holds the avatar URLs and the order id used by every row, not data for any single
     * message.
     */
    private final DataBean data;
    public ChatHistoryAdapter(ArrayList<ChatContentBean> chatList, Context context, DataBean data) {
        this.data = data;
        this.chatList = chatList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public int getItemCount() {
        return this.chatList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((MyViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    public MyViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // The view types map to layouts as follows: 1001 right text, 1002 right image, 1003 left
        // text, 1004 left image, and any other value the left custom card.
        View view = viewType == 1001 ? this.inflater.inflate(R.layout.right_content, viewGroup, false) : viewType == 1002 ? this.inflater.inflate(R.layout.right_image, viewGroup, false) : viewType == 1003 ? this.inflater.inflate(R.layout.left_content, viewGroup, false) : viewType == 1004 ? this.inflater.inflate(R.layout.left_image, viewGroup, false) : this.inflater.inflate(R.layout.left_customize, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Each field is nullable because only some views exist in any given layout. bindViewHolder
     * touches only the fields that its view type's layout contains.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.right_arrow)
        ImageView right_arrow;
        @Nullable
        @BindView(R.id.left_arrow)
        ImageView left_arrow;
        @Nullable
        @BindView(R.id.tv_right)
        TextView tv_right;
        @Nullable
        @BindView(R.id.iv_right)
        ImageView iv_right;
        @Nullable
        @BindView(R.id.iv_left)
        ImageView iv_left;
        @Nullable
        @BindView(R.id.tv_left)
        TextView tv_left;
        @Nullable
        @BindView(R.id.name)
        TextView name;
        @Nullable
        @BindView(R.id.gender)
        TextView gender;
        @Nullable
        @BindView(R.id.age)
        TextView age;
        @Nullable
        @BindView(R.id.check)
        TextView check;
        @Nullable
        @BindView(R.id.desc)
        TextView desc;
        @Nullable
        @BindView(R.id.ll)
        RelativeLayout ll;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void bindViewHolder(MyViewHolder holder, int position) {
        final ChatContentBean item = this.chatList.get(position);
        // The type is computed again from the message, so the binding branch always matches the
        // layout chosen in createItemViewHolder.
        int itemViewType = getItemViewType(position);

        if (itemViewType == 1001) {
            holder.tv_right.setText(item.getChat_content());
            // A null doctor image URL is replaced by an empty string before the avatar load.
            String url = data.getDoctor_img() == null ? "" : data.getDoctor_img();
            Glide.with(context).load(url).asBitmap().priority(Priority.NORMAL).placeholder(R.drawable.user_default_icon).transform(new BitmapTransformation[]{new CircleCrop(context)}).into(holder.right_arrow);
        } else if (itemViewType == 1002) {
            // The chat_image value is parsed as a URI, so it may be a remote URL or a local URI.
            Glide.with(context).load(Uri.parse(item.getChat_image())).asBitmap().into(holder.iv_right);
            String url = data.getDoctor_img() == null ? "" : data.getDoctor_img();
            Glide.with(context).load(url).asBitmap().priority(Priority.NORMAL).placeholder(R.drawable.user_default_icon).transform(new BitmapTransformation[]{new CircleCrop(context)}).into(holder.right_arrow);
            holder.iv_right.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // ZoomPicActivity is given a one-item list with index 0, so the viewer shows
                    // only the tapped image.
                    Bundle bundle = new Bundle();
                    bundle.putInt("pic_index", 0);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(item.getChat_image());
                    bundle.putStringArrayList("pic_urls", list);
                    context.startActivity(new Intent(context, ZoomPicActivity.class).putExtras(bundle));
                }
            });
        } else if (itemViewType == 1003) {
            holder.tv_left.setText(item.getChat_content());
            // Left-side rows show the user image, with the doc_default_icon placeholder until it
            // loads.
            String url = data.getUser_img() == null ? "" : data.getUser_img();
            Glide.with(context).load(url).asBitmap().priority(Priority.NORMAL).placeholder(R.drawable.doc_default_icon).transform(new BitmapTransformation[]{new CircleCrop(context)}).into(holder.left_arrow);
        } else if (itemViewType == 1004){
            Glide.with(context).load(Uri.parse(item.getChat_image())).asBitmap().into(holder.iv_left);
            String url = data.getUser_img() == null ? "" : data.getUser_img();
            Glide.with(context).load(url).asBitmap().priority(Priority.NORMAL).placeholder(R.drawable.doc_default_icon).transform(new BitmapTransformation[]{new CircleCrop(context)}).into(holder.left_arrow);
            holder.iv_left.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pic_index", 0);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(item.getChat_image());
                    bundle.putStringArrayList("pic_urls", list);
                    context.startActivity(new Intent(context, ZoomPicActivity.class).putExtras(bundle));
                }
            });
        } else {
            String url = data.getUser_img() == null ? "" : data.getUser_img();
            Glide.with(context).load(url).asBitmap().priority(Priority.NORMAL).placeholder(R.drawable.user_default_icon).transform(new BitmapTransformation[]{new CircleCrop(context)}).into(holder.left_arrow);
            // Custom card content is "name,gender,age,description"
            String[] split = item.getChat_content().split(",", 4);
            String name = split[0];
            String sex = split[1];
            String age = split[2];
            String des = split[3];

            holder.name.setText(name);
            holder.gender.setText(sex);
            holder.age.setText(age);
            holder.desc.setText(des);
            holder.ll.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The order id comes from the shared DataBean, so every custom card in this
                    // list opens the same reservation.
                    context.startActivity(new Intent(context, ReserveDetailActivity.class).putExtra("order_id", data.getOrder_id()));
                }
            });
        }
    }

    public int getItemViewType(int position) {
        // Side "1" puts the message on the right: chat_type "1" is text (1001), and any other type
        // is an image (1002). Both fields must be non-null, because equals is called on them.
        if (chatList.get(position).getChat_posioton().equals("1")) {
            return chatList.get(position).getChat_type().equals("1") ? 1001 : 1002;
        }
        // On the left side, type "1" is text (1003), "2" is an image (1004), and anything else is
        // a custom card (1005).
        return chatList.get(position).getChat_type().equals("1") ? 1003 : chatList.get(position).getChat_type().equals("2") ? 1004 : 1005;
    }
}
