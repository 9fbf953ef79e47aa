/*
 * Shows a list of pictures in a swipeable pager, with an index indicator and a back control.
 * getPictures and getStartIndex read the extras and may be overridden by subclasses that use other
 * extras. initData wires the pager to the indicator, so each page change updates the counter.
 */
package com.renvevia.dochuobang.ui.zoompic;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.base.BaseActivity;
import com.renvevia.dochuobang.view.photoWidget.PhotoTouchView;
import com.renvevia.dochuobang.view.photoWidget.PicIndexView;

import java.util.List;

// Full-screen pictures (extras pic_urls, pic_index) with their index and a back control.
public class ZoomPicActivity extends BaseActivity {
    @BindView(R.id.pic_index)
    PicIndexView picIndex;
    @BindView(R.id.pic_pager)
    PhotoTouchView mTouchView;
    @BindView(R.id.header_left_tv)
    TextView header_left_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zoom_pic;
    }

    /**
     * Must return a non-null list, because initData reads its size.
     */
    protected List<String> getPictures() {
        return getIntent().getStringArrayListExtra("pic_urls");
    }

    protected int getStartIndex() {
        return getIntent().getIntExtra("pic_index", 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Final so the page listener below can use the same list.
        final List<String> pictures = getPictures();
        int index = getStartIndex();
        mTouchView.setPictures(pictures, index);
        // The indicator is given the start position together with the total count before any swipe
        // happens.
        picIndex.setIndex(index, pictures.size());
        mTouchView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is zero-based and is passed to the indicator unchanged.
                picIndex.setIndex(position, pictures.size());
            }
        });
        header_left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
