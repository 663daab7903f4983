/*
 * Replaces a container's content with a single view, first detaching that view from any earlier
 * parent.
 */
package com.mitanor.sdk.common.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewHelper {
    /**
     * 用view替换容器中的内容
     */
    public static void replace(ViewGroup parent, View view) {
        parent.removeAllViews();
        // A null view leaves the container empty.
        if (view != null) {
            // addView throws if the child already has a parent, so the view is removed from its
            // old parent first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The view fills the container's width and wraps its height.
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
