/*
 * A ViewPager that shows a list of pictures, one page each. setPictures installs a new adapter
 * that reads the list, builds a FIT_CENTER ImageView for each page as the pager asks for it, has
 * Glide load the URL or path into it, and removes the view when the page is destroyed. The
 * ImageView is also the page's key object, so isViewFromObject only has to compare identity.
 */
package com.renvevia.dochuobang.view.photoWidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

// Pages through pictures (URLs or file paths), one full-screen picture a page.
public class PhotoTouchView extends ViewPager {

    public PhotoTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The index is applied only after the adapter is set, because ViewPager ignores setCurrentItem
     * while it has no adapter. An index past either end is clamped, so with 3 pictures an index of
     * 5 opens page 2.
     */
    public void setPictures(final List<String> pictures, int index) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(getContext()).load(pictures.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(index);
    }
}
