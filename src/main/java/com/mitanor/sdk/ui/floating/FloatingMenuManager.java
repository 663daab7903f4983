/*
 * Holds the single FloatingMenu as static state and allows it to show only when logged in, enabled
 * and not already active. The menu is built lazily on first show and destroyed by release, so the
 * next show rebuilds it, and reset also re-enables it. expanded, position and gravity are written
 * by FloatingMenu and its touch listener.
 */
package com.mitanor.sdk.ui.floating;

import com.mitanor.sdk.data.model.MenuPoint;
import com.mitanor.sdk.sdk.SdkContext;

/**
 * 悬浮球管理
 */
public class FloatingMenuManager {
    private static FloatingMenu menu;
    /**
     * 是否显示
     */
    public static boolean enabled = true;
    /**
     * 是否真实显示
     */
    public static boolean active;
    /**
     * 展开
     */
    public static boolean expanded;
    /**
     * 悬浮的位置
     */
    public static MenuPoint position;
    /**
     * 悬浮的方位
     */
    public static int gravity;

    public static void show() {
        // When not logged in, the menu is hidden instead of shown.
        if (!SdkContext.isLogined()) {
            hide();
            return;
        }
        if (!enabled || active) return;
        active = true;
        if (menu == null)
            menu = new FloatingMenu(SdkContext.activity);
        menu.show();
        menu.updateBadges();
    }

    public static void hide() {
        if (active) {
            active = false;
            expanded = false;
            menu.hide();
        }
    }

    public static void release() {
        active = false;
        expanded = false;

        if (menu != null) {
            menu.destroy();
            menu = null;
        }
    }

    public static void reset() {
        release();
        enabled = true;
    }

}
