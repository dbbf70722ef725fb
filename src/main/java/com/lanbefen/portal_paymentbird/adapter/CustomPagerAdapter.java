/*
 * Builds one full-size image page per resource id. The array length is the page count, so an empty
 * array gives no pages. Each page is created and removed by the pager through instantiateItem and
 * destroyItem.
 */
package com.lanbefen.portal_paymentbird.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The banner pages: one image a page, from the given resource ids.
 */
public class CustomPagerAdapter extends PagerAdapter {
    private final Context mContext;
    private final int[] mResources;

    public CustomPagerAdapter(Context context, int[] resources) {
        mContext = context;
        mResources = resources;
    }

    @Override
    public int getCount() {
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a view matches only its
        // own page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // FIT_XY stretches the image to the page, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(mResources[position]);
        // The view must be in the container before it is returned, or the pager shows nothing for
        // the page.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key here is the ImageView created for this page, so removing it drops exactly that
        // page.
        container.removeView((View) object);
    }
}
