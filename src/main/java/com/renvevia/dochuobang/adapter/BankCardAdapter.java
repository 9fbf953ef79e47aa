/*
 * Lists a user's bank cards in a RecyclerView, one row per BankCardBean. onCreateViewHolder
 * inflates an item_bank_card row through a LayoutInflater that is created once in the constructor.
 * bindViewHolder writes the bank name and a masked card number into the row. The list is the
 * caller's own, and the item count follows its size.
 */
package com.renvevia.dochuobang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.bean.BankCardBean;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<BankCardBean> cards;
    /**
     * Created once from the context and reused for every row inflation.
     */
    private final LayoutInflater inflater;

    public BankCardAdapter(Context context, List<BankCardBean> cards) {
        this.context = context;
        this.cards = cards;
        this.inflater = LayoutInflater.from(context);
    }

    public void bindViewHolder(MyViewHolder holder, int position) {
        BankCardBean bankCardBean = this.cards.get(position);
        holder.tvCardName.setText(bankCardBean.getBank_name());
        // Only the last four digits of the card number are shown
        String card = bankCardBean.getBank_card();
        // The card number must have at least four characters, or substring throws. For example,
        // "6222020012345678" yields "5678".
        String lastFour = card.substring(card.length() - 4);
        // The card_num string resource is used as a format pattern, and the last four digits fill
        // its placeholder.
        holder.tvCardNum.setText(String.format(context.getResources().getString(R.string.card_num), lastFour));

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
        // Inflating with attachToRoot false lets RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        View view = this.inflater.inflate(R.layout.item_bank_card, viewGroup, false);
        return new MyViewHolder(view);
    }


    public int getItemCount() {
        return this.cards.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_card_name)
        TextView tvCardName;
        @BindView(R.id.tv_card_type)
        TextView tvCardType;
        @BindView(R.id.tv_card_num)
        TextView tvCardNum;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
