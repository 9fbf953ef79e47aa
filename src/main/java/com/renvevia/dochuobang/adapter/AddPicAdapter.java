/*
 * Shows a grid of local image files followed by an "add" tile, capped at maxCount pictures. Every
 * callback is tagged with picType, so several grids can share one RangeCallback. getItemCount adds
 * the add tile only below the cap. bindViewHolder turns each recycled holder into a photo or the
 * add tile and wires clicks for the position it was bound at. The list is the caller's own and has
 * no setter, so after changing it the caller must notify the adapter.
 */
package com.renvevia.dochuobang.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.callback.RangeCallback;

import java.io.File;
import java.util.List;

public class AddPicAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final RangeCallback listener;
    private final List<String> imagePaths;
    /**
     * This is the largest number of pictures. When it is reached, the add tile is dropped.
     */
    private final int maxCount;
    /**
     * Passed back unchanged in every callback, so that the listener can tell which grid fired.
     */
    private final int picType;

    public AddPicAdapter(Context context, List<String> imagePaths, RangeCallback listener, int maxCount, int picType) {
        this.listener = listener;
        this.context = context;
        this.imagePaths = imagePaths;
        this.maxCount = maxCount;
        this.picType = picType;
    }

    public int getItemCount() {
        // For example, with maxCount 6: 2 paths give 3 items (the add tile at index 2), and 6
        // paths give 6 items with no add tile.
        return imagePaths.size() == maxCount ? maxCount : imagePaths.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        // The index just past the last path is the add tile. It shows the upload icon and label
        // and hides close.
        if (position == imagePaths.size()) {
            holder.iv.setImageResource(R.drawable.shangchuantupian_iocn);
            holder.tv_add.setVisibility(View.VISIBLE);
            if (position == maxCount) {
                holder.iv.setVisibility(View.GONE);
            }
            holder.close.setVisibility(View.GONE);
        } else {
            // Both close and tv_add are set here too, because a holder that showed the add tile
            // may be reused for a photo.
            holder.close.setVisibility(View.VISIBLE);
            holder.tv_add.setVisibility(View.GONE);
            Glide.with(context).load(Uri.fromFile(new File(imagePaths.get(position)))).asBitmap().into(holder.iv);
        }
        // The handler captures position at bind time. A stale index after list edits is avoided
        // only by rebinding.
        holder.iv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Tapping the add tile requests a new picture of this picType. Tapping a photo
                // reports its index.
                if (position == imagePaths.size() && position < maxCount) {
                    listener.onAddClicked(picType);
                } else {
                    listener.onSelected(position, picType);
                }
            }
        });
        holder.close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The adapter does not remove anything itself. The listener is expected to edit
                // the list and refresh.
                listener.onRemoved(position, picType);
            }
        });
    }

    public ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pic_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.close)
        ImageView close;
        @BindView(R.id.tv_add)
        TextView tv_add;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
