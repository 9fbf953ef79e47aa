package com.renvevia.dochuobang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.bean.DataBean;
import com.renvevia.dochuobang.callback.DataBeanCallback;

import java.util.List;

// The orders of one tab (state 0 in progress, 1 ended); a tap hands the order to the callback.
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.MyViewHolder> {
    private final Context context;
    private final List<DataBean> orders;
    private final int state;
    private final DataBeanCallback callback;

    public ChatListAdapter(Context context, List<DataBean> orders, int state, DataBeanCallback callback) {
        this.context = context;
        this.orders = orders;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The row's order is captured as final so the tap hands over this row's order. The
        // listener is set again on every bind, so a recycled row never keeps an earlier order.
        final DataBean bean = orders.get(position);
        holder.name.setText(bean.getOrder_name());
        holder.desc.setText(bean.getDisease_des());
        // The prefix follows the tab's state, not anything in the order. Any state other than 0
        // reads as ended.
        holder.time.setText((state == 0 ? "进行中 " : "已结束 ") + bean.getOrder_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onOrderClicked(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * The three text views are looked up once, when a row is inflated, and then reused on every
     * bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView desc;
        final TextView time;

        MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            desc = view.findViewById(R.id.tv_desc);
            time = view.findViewById(R.id.tv_time);
        }
    }
}
