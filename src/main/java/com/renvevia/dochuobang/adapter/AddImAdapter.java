/*
 * Runs a picture grid of up to nine local image files plus one trailing "add" tile, and reports
 * taps to a PositionCallback. getItemCount decides whether the add tile exists, and bindViewHolder
 * fills each recycled holder as either a photo tile or the add tile. Each click handler reports
 * the position it was bound at. After the path list changes, setImagePaths must run so that tiles
 * and their positions are rebound.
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
import com.renvevia.dochuobang.callback.PositionCallback;

import java.io.File;
import java.util.List;

public class AddImAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final PositionCallback listener;
    /**
     * The caller's list is kept as is, not copied. The last index, imagePaths.size(), is the add
     * tile.
     */
    private List<String> imagePaths;

    public AddImAdapter(Context context, List<String> paths,PositionCallback listener) {
        this.listener = listener;
        this.context = context;
        imagePaths = paths;
    }

    /**
     * The new list replaces the old one, and a full refresh rebinds every tile so that the click
     * handlers pick up fresh positions.
     */
    public void setImagePaths(List<String> paths) {
        this.imagePaths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // At most 9 pictures; the extra slot is the "add" button
        if (imagePaths.size() != 9) {
            // For example, 3 paths give 4 items: photos at positions 0 to 2 and the add tile at 3.
            return imagePaths.size() + 1;
        } else {
            // With 9 paths every slot holds a photo, so no add tile is shown.
            return 9;
        }
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        // This is the add tile: it shows a fixed icon and the label, and it has no close button.
        if (position == imagePaths.size()) {
            holder.iv.setImageResource(R.drawable.shangchuantupian_iocn);
            holder.tv_add.setVisibility(View.VISIBLE);
            if (position == 9) {
                holder.iv.setVisibility(View.GONE);
            }
            holder.close.setVisibility(View.GONE);
        } else {
            // Holders are recycled between photo tiles and the add tile, so both close and tv_add
            // are set in each branch.
            holder.close.setVisibility(View.VISIBLE);
            holder.tv_add.setVisibility(View.GONE);
            // Paths are local file paths, turned into file URIs for Glide.
            Glide.with(context).load(Uri.fromFile(new File(imagePaths.get(position)))).asBitmap().into(holder.iv);
        }
        // position is captured at bind time, so a tap reports the index this holder had when it
        // was last bound.
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the add tile asks for a new picture. A tap on any photo reports its
                // index.
                if (position == imagePaths.size() && position < 9) {
                   listener.onAddClicked();
                } else {
                    listener.onSelected(position);
                }
            }
        });
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A remove request carries only the index. Changing the list and refreshing is
                // left to the listener.
                listener.onRemoved(position);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((ViewHolder) viewHolder, position);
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
