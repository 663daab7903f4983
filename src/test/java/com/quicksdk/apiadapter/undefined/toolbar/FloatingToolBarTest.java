/*
 * Finds the floating bar among the views Robolectric's window manager holds for the game activity.
 * It clicks the bar's button to open and close the ToolBarDialog, drags the bar, and checks that
 * hide, show and destroy take the bar out of and back into that window manager. Each step builds
 * on the one before: the drag acts on the bar found at the start, and show follows hide.
 */
package com.quicksdk.apiadapter.undefined.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.mitanor.example.Host;
import com.mitanor.sdk.SdkTestBase;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class FloatingToolBarTest extends SdkTestBase {
    private ViewGroup toolBar() {
        // The bar is recognised as a ViewGroup whose first child is a ToolBarButton; null means no
        // such view is attached, which the hide and destroy checks rely on.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(game.get().getWindowManager())).getViews()) {
            if (v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof ToolBarButton) return (ViewGroup) v;
        }
        return null;
    }

    private static void touch(View v, int action, float x, float y) {
        // The arguments are down time, event time, action, x, y and meta state. The event goes
        // straight to the button's touch handling rather than through performClick, and it is
        // recycled into the pool afterwards.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void clickOpensDialogDragMovesHideAndDestroyRemove() {
        ViewGroup bar = toolBar();
        View button = bar.getChildAt(0);
        button.performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof ToolBarDialog && first.isShowing());
        ((ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0).performClick();
        Host.pass(0);
        assertFalse(first.isShowing());
        button.performClick();
        // A second click is expected to build a new dialog instead of showing the first one again.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With a down at (10,10) and a move to (110,135), the bar's window params are expected at
        // x 100 and y 100. The x value equals the pointer's 100 pixel shift, while y does not
        // follow its 125 pixel shift.
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_MOVE, 110, 135);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bar.getLayoutParams();
        assertEquals(100, params.x);
        assertEquals(100, params.y);
        FloatingToolBar.hide();
        assertNull(toolBar());
        // A second hide on a bar that is already hidden is expected to do nothing and not throw;
        // show then attaches the bar again.
        FloatingToolBar.hide();
        FloatingToolBar.show();
        assertNotNull(toolBar());
        FloatingToolBar.destroy();
        assertNull(toolBar());
    }
}
