/*
 * Resolves resource ids at run time from a name and a resource type, always in the calling
 * context's own package, through Resources.getIdentifier. GameActivity and Host use getId to find
 * buttons and fields by name.
 */
package com.mitanor.sdk.common.utils;

import android.content.Context;

/**
 * 按名称查找资源id
 */
public class MResource {
    public static int getId(Context context, String name) {
        return getIdByName(context, "id", name);
    }

    public static int getLayoutId(Context context, String name) {
        return getIdByName(context, "layout", name);
    }

    public static int getDrawableId(Context context, String name) {
        return getIdByName(context, "drawable", name);
    }

    public static int getStringId(Context context, String name) {
        return getIdByName(context, "string", name);
    }

    public static int getStyleId(Context context, String name) {
        return getIdByName(context, "style", name);
    }

    public static int getColorId(Context context, String name) {
        return getIdByName(context, "color", name);
    }

    public static int getAnimId(Context context, String name) {
        return getIdByName(context, "anim", name);
    }

    private static int getIdByName(Context context, String type, String name) {
        // getIdentifier returns 0 when nothing matches, so a misspelt name gives id 0 and
        // findViewById then finds nothing.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
