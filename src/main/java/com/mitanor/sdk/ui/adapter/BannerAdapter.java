/*
 * Builds one centre-cropped ImageView per banner entry for a BannerView, loading each entry's
 * image URL through one ImageLoader that is created on first use and then reused for every page.
 * Each page view is tagged with its position and given the shared click listener, so a single
 * listener can tell banners apart by reading the tag.
 */
package com.mitanor.sdk.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mitanor.sdk.data.http.ImageLoader;
import com.mitanor.sdk.data.model.Config;
import com.mitanor.sdk.ui.view.BannerView;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends BannerView.BannerAdapter {
    private List<Config.Logout> banners = new ArrayList<Config.Logout>();
    private ImageLoader imageLoader;
    private View.OnClickListener clickListener;

    public BannerAdapter(List<Config.Logout> banners, View.OnClickListener clickListener) {
        // The given list replaces the empty default and is kept by reference; getCount reads its
        // size directly.
        this.banners = banners;
        this.clickListener = clickListener;
    }

    public View createImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (imageLoader == null) {
            imageLoader = new ImageLoader();
        }
        imageLoader.display(url, imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position indexes straight into banners, so it must lie between 0 and getCount()-1.
        View imageView = createImageView(container.getContext(),
                banners.get(position).image);
        imageView.setTag(position);
        // Index 0 puts the new page first in the container's child order.
        container.addView(imageView, 0);
        if (clickListener != null) {
            imageView.setOnClickListener(clickListener);
        }
        return imageView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored and not passed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
