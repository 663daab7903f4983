/*
 * FrameLayout that stacks banner pages. setAdapter clears the old children, asks the adapter to
 * instantiate every position into this view, marks position 0 as primary, reports it to the
 * listener and finishes the update. The adapter's optional hooks default to doing nothing.
 */
package com.mitanor.sdk.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 广告横幅：页面叠放，第一页在最上层
 */
public class BannerView extends FrameLayout {
    private OnPageChangeListener pageChangeListener;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set this before setAdapter; the listener is only called from there, and only for position 0.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setAdapter(BannerAdapter adapter) {
        // Runs before instantiation, so children left from an earlier adapter are dropped.
        removeAllViews();
        Object first = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            Object page = adapter.instantiateItem(this, i);
            if (i == 0) first = page;
        }
        // With a count of 0, first stays null, so no primary item is set and the listener is not
        // called, but finishUpdate still runs.
        if (first != null) {
            adapter.setPrimaryItem(this, 0, first);
            if (pageChangeListener != null) pageChangeListener.onPageSelected(0);
        }
        adapter.finishUpdate(this);
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public abstract static class BannerAdapter {
        public abstract int getCount();

        public abstract Object instantiateItem(ViewGroup container, int position);

        public void setPrimaryItem(ViewGroup container, int position, Object object) {
        }

        public void finishUpdate(ViewGroup container) {
        }

        public int getItemPosition(Object object) {
            return -1;
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
        }
    }
}
