/*
 * Keeps one process-wide floating toolbar: a horizontal LinearLayout holding a single
 * ToolBarButton, shown in its own overlay window anchored at the top-left corner. create must run
 * first; until then show, hide and destroy do nothing. show adds the layout to the WindowManager
 * and hide removes it, and the shown flag stops either step from running twice. Dragging the
 * button rewrites layoutParams x/y and updates the window, and tapping it opens a ToolBarDialog
 * that is reused until its close callback clears it. destroy hides the bar and drops the instance,
 * so the next create builds new views.
 */
package com.quicksdk.apiadapter.undefined.toolbar;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * 悬浮工具类
 */
public final class FloatingToolBar {
	/**
	 * Set only by create and cleared only by destroy; every static entry point checks it for null
	 * first.
	 */
	private static FloatingToolBar instance = null;

	private final String tag = "quicksdk ToolBar";

	Activity activity;
	/**
	 * Finger position inside the button, recorded on ACTION_DOWN, so that during a drag the same
	 * point of the button stays under the finger.
	 */
	float touchDownX;
	float touchDownY;
	/**
	 * True while toolBarLayout is attached to the window manager.
	 */
	private boolean shown = false;
	/**
	 * Non-null while a dialog exists; the dialog's close callback sets it back to null so the next
	 * tap builds a new one.
	 */
	ToolBarDialog dialog;

	LinearLayout toolBarLayout;
	LayoutParams layoutParams;
	WindowManager windowManager;

	private FloatingToolBar(Activity act) {
		activity = act;
	}

	public static void hide() {
		if (instance != null) {
			FloatingToolBar thisPointer = instance;
			if (thisPointer.shown) {
				// WindowManager.removeView throws for a view that is not attached, which is why
				// the shown check comes first.
				thisPointer.windowManager.removeView(thisPointer.toolBarLayout);
				thisPointer.shown = false;
			}
		}
	}

	/**
	 * A call made while an instance already exists is ignored, even with a different activity, so
	 * the first activity stays in use until destroy.
	 */
	public static void create(Activity act) {
		if (instance == null) {
			FloatingToolBar thisPointer = instance = new FloatingToolBar(act);
			thisPointer.layoutParams = new LayoutParams();
			thisPointer.windowManager = (WindowManager) thisPointer.activity
					.getApplication().getSystemService("window");
			// TYPE_APPLICATION_OVERLAY 仅在 Android 8.0 及以上可用
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				thisPointer.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			} else {
				thisPointer.layoutParams.type = LayoutParams.TYPE_PHONE;
			}
			thisPointer.layoutParams.format = PixelFormat.RGBA_8888;
			// FLAG_NOT_FOCUSABLE keeps key input going to the window below, so the toolbar never
			// takes focus from it.
			thisPointer.layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
			// With LEFT|TOP gravity, x and y are pixel offsets from the top-left corner, which is
			// what the drag listener writes.
			thisPointer.layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
			thisPointer.layoutParams.x = 0;
			thisPointer.layoutParams.y = 0;
			thisPointer.layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
			thisPointer.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			thisPointer.toolBarLayout = new LinearLayout(thisPointer.activity);
			thisPointer.toolBarLayout
					.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
			thisPointer.toolBarLayout.setOrientation(LinearLayout.HORIZONTAL);// 横向
			Button button = new ToolBarButton(thisPointer.activity);
			thisPointer.toolBarLayout.addView(button);

			// The touch listener returns false, so the button still handles the event itself and a
			// tap reaches the click listener as well.
			button.setOnTouchListener(new DragTouchListener(thisPointer));
			button.setOnClickListener(new ToolBarClickListener(thisPointer));
		}

	}

	private void toast(final String message) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void show() {
		if (instance != null) {
			FloatingToolBar thisPointer = instance;
			if (!thisPointer.shown) {
				thisPointer.windowManager.addView(thisPointer.toolBarLayout,
						thisPointer.layoutParams);
				thisPointer.shown = true;
			}
		}
	}

	public static void destroy() {
		hide();
		// The views are not kept, so a later create builds a fresh layout and button.
		instance = null;
	}
	
	/**
	 * Does the same window and view setup as create, but on this object's own fields, with the
	 * listeners bound to this.
	 */
	private void buildViews() {
		layoutParams = new LayoutParams();
		windowManager = (WindowManager) activity.getApplication().getSystemService("window");
		// TYPE_APPLICATION_OVERLAY 仅在 Android 8.0 及以上可用
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else {
			layoutParams.type = LayoutParams.TYPE_PHONE;
		}
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.x = 0;
		layoutParams.y = 0;
		layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		toolBarLayout = new LinearLayout(activity);
		toolBarLayout
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
		toolBarLayout.setOrientation(LinearLayout.HORIZONTAL);// 横向
		Button button = new ToolBarButton(activity);
		toolBarLayout.addView(button);

		button.setOnTouchListener(new DragTouchListener(this));
		button.setOnClickListener(new ToolBarClickListener(this));
	
	}
	
	/**
	 * The first call creates the dialog, registers the close callback and shows it; later calls
	 * reuse the same dialog and show it only when it is not already showing.
	 */
	private void showDialog() {
		if (dialog == null) {
			dialog = new ToolBarDialog(activity);
			dialog.setOnCloseListener(new Runnable() {
				public void run() {
					dialog = null;
				}

			});
			dialog.show();
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	private void removeToolBar() {
		if (shown) {
			windowManager.removeView(toolBarLayout);
			shown = false;
		}
	}

	private void addToolBar() {
		if (!shown) {
			windowManager.addView(toolBarLayout, layoutParams);
			shown = true;
		}
	}

	// 按钮移动。
	private static final class DragTouchListener implements View.OnTouchListener {
		private final FloatingToolBar toolBar;

		DragTouchListener(FloatingToolBar toolBar) {
			this.toolBar = toolBar;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				// 按下时获取坐标点
				toolBar.touchDownX = event.getX();
				toolBar.touchDownY = event.getY();
				break;

			case MotionEvent.ACTION_MOVE:
				// 按钮移动
				toolBar.layoutParams.x = (int) (event.getRawX() - toolBar.touchDownX);
				toolBar.layoutParams.y = (int) (event.getRawY() - toolBar.touchDownY - 25);
				toolBar.windowManager.updateViewLayout(toolBar.toolBarLayout, toolBar.layoutParams);
				break;

			default:
				break;
			}
			return false;
		}
	}

	// 单击显示工具栏窗口。
	private static final class ToolBarClickListener implements View.OnClickListener {
		private final FloatingToolBar toolBar;

		ToolBarClickListener(FloatingToolBar toolBar) {
			this.toolBar = toolBar;
		}

		@Override
		public void onClick(View v) {
			toolBar.showDialog();
		}
	}

}
