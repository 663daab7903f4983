/*
 * Draws a draggable floating ball and a pop-out menu as two separate windows over the host
 * activity, and routes menu taps to SDK screens. The constructor builds both windows.
 * BallTouchListener, ConfigReceiver and AutoHideTask call back into the package-private members to
 * move the ball, re-lay the menu and dock it. Position, gravity and expanded state are shared
 * through static fields in FloatingMenuManager, and the position is persisted through SdkPrefs. An
 * idle ball docks: scheduleAutoHide posts hideTask, and setDocked then dims the ball and pushes it
 * half off the left edge.
 */
package com.mitanor.sdk.ui.floating;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mitanor.sdk.common.utils.Device;
import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.UI;
import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.data.http.ImageLoader;
import com.mitanor.sdk.data.model.Config;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.sdk.SdkKey;
import com.mitanor.sdk.sdk.SdkPrefs;
import com.mitanor.sdk.sdk.SdkStatic;
import com.mitanor.sdk.ui.view.CircleImageView;

@SuppressLint("NewApi")
public class FloatingMenu implements View.OnClickListener {
    CircleImageView ball; // 悬浮球
    Activity activity;
    WindowManager windowManager; // 窗口管理器

    /**
     * Created with the constructing thread's looper; it runs hideTask for delayed docking.
     */
    private Handler handler = new Handler();

    /**
     * Resource ids looked up by name through MResource in the constructor; the ones ending in
     * PointId name badge dots.
     */
    private int dismissId;
    private int accountId;
    private int giftId;
    private int moreId;
    private int rebateId;
    private int activityId;
    private int rebatePointId;
    private int giftPointId;
    private int accountPointId;
    private int forumPointId;
    private int activePointId;
    private int openIconId;
    private ViewGroup menuView;

    WindowManager.LayoutParams ballParams = new WindowManager.LayoutParams(); // 悬浮球参数
    private WindowManager.LayoutParams menuParams = new WindowManager.LayoutParams(); // 菜单栏参数
    /**
     * Measured once in the constructor; layoutMenu uses it to centre the menu vertically on the
     * ball.
     */
    private int menuHeight = 0;
    private int menuWidth = 0;
    /**
     * Visible area of the activity window, captured once in the constructor; saveBallPosition and
     * restoreBallPosition measure against it.
     */
    Rect visibleFrame = new Rect();
    /**
     * True while the ball sits dimmed and half off-screen; setDocked acts only when this value
     * changes.
     */
    boolean docked = false;

    /**
     * Builds both windows and leaves them in their starting state: the ball at its saved height
     * against the left edge, the menu collapsed and docking scheduled. The configuration receiver
     * registered here stays registered until destroy.
     */
    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    public FloatingMenu(Activity activity) {
        this.activity = activity;
        accountId = MResource.getId(activity, "hd_floating_menu_account");
        activityId = MResource.getId(activity, "hd_floating_menu_activity");
        dismissId = MResource.getId(activity, "hd_floating_menu_dismiss");
        giftId = MResource.getId(activity, "hd_floating_menu_gift");
        moreId = MResource.getId(activity, "hd_floating_menu_more");
        rebateId = MResource.getId(activity, "hd_floating_menu_rebate");
        rebatePointId = MResource.getId(activity, "hd_image_rebate_point");
        giftPointId = MResource.getId(activity, "hd_image_gift_point");
        accountPointId = MResource.getId(activity, "hd_image_account_point");
        forumPointId = MResource.getId(activity, "hd_image_forum_point");
        activePointId = MResource.getId(activity, "hd_image_active_point");
        openIconId = MResource.getDrawableId(activity, "hd_floating_icon_menu_open");
        // 接受屏幕变化事件
        activity.registerReceiver(configReceiver, new IntentFilter("android.intent.action.CONFIGURATION_CHANGED"));
        // 获取窗口可见区域大小
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        // The ball is a fixed 40 dp square.
        ball = new CircleImageView(activity);
        ball.setLayoutParams(new ViewGroup.LayoutParams(Device.dpToPx(activity, 40), Device.dpToPx(activity, 40)));
        ball.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // 加载logo
        logoLoaded = loadLogo(Cache.getInstance().get(Cache.Key.CONFIG));

        // loadLogo already sets the default icon when config has no logo path; this also covers a
        // logo path whose file could not be decoded.
        if (!logoLoaded) {
            ball.setImageResource(openIconId);
        }

        ball.setBackground(null);
        // 注册触摸事件，一般为触摸和拖拉球、展开菜单
        ball.setOnTouchListener(touchListener);
        // onClick ignores the ball, and touchListener consumes every touch on it, so ball taps are
        // handled as toggles in BallTouchListener.
        ball.setOnClickListener(this);

        menuView = (ViewGroup) View.inflate(activity, MResource.getLayoutId(activity, "hd_floating"), null);
        menuView.findViewById(accountId).setOnClickListener(this);
        menuView.findViewById(activityId).setOnClickListener(this);
        menuView.findViewById(dismissId).setOnClickListener(this);
        menuView.findViewById(giftId).setOnClickListener(this);
        menuView.findViewById(moreId).setOnClickListener(this);
        menuView.findViewById(rebateId).setOnClickListener(this);
        // The menu gets the same listener so that ACTION_OUTSIDE on the menu window can collapse
        // it.
        menuView.setOnTouchListener(touchListener);

        ballParams.gravity = Gravity.TOP | Gravity.LEFT;
        ballParams.format = PixelFormat.RGBA_8888;
        ballParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        ballParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ballParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // NOT_TOUCH_MODAL passes touches outside the ball to the windows behind it, and
        // LAYOUT_NO_LIMITS lets x go negative so a docked ball can sit half off-screen.
        ballParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        menuParams.copyFrom(ballParams); // 创建菜单栏的悬浮窗
        // The menu copies the ball's params but is an attached-dialog window; WATCH_OUTSIDE_TOUCH
        // makes it receive ACTION_OUTSIDE for touches elsewhere.
        menuParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        menuParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

        // 添加悬浮球和菜单栏
        windowManager = activity.getWindowManager();
        // Both windows are added before any position is known; restoreBallPosition and layoutMenu
        // below place them.
        windowManager.addView(ball, ballParams);
        windowManager.addView(menuView, menuParams);
        windowManager.updateViewLayout(ball, ballParams);
        windowManager.updateViewLayout(menuView, menuParams);

        // UNSPECIFIED specs give each view its natural size, which menuHeight and the later
        // positioning depend on; this runs before updateBadges hides any entries.
        menuView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ball.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        menuHeight = menuView.getMeasuredHeight();
        menuWidth = menuView.getMeasuredWidth();

        updateBadges(); // 根据配置信息显示菜单项
        restoreBallPosition(); // 最后一次位置
        layoutMenu(); // 设置菜单位置
        // Collapses the menu and, through scheduleAutoHide(true), docks the ball one second later.
        setExpanded(false);
    }

    /**
     * Hides every menu entry and the rebate, gift, account and active dots, then re-shows entries allowed
     * by config and dots from the current user's tips. With no config, all entries stay hidden.
     */
    protected void updateBadges() {
        setChildrenVisibility(View.GONE, rebatePointId, giftPointId, accountPointId, activePointId);
        setChildrenVisibility(View.GONE, accountId, activityId, rebateId, giftId, moreId);
        Config config = Cache.getInstance().get(Cache.Key.CONFIG);
        if (config != null && config.system != null && config.system.menu != null) {
            Config.Menu menu = config.system.menu;
            if (menu.active) {
                setChildrenVisibility(View.VISIBLE, activityId);
            }
            if (menu.gift) {
                setChildrenVisibility(View.VISIBLE, giftId);
            }
            if (menu.info) {
                setChildrenVisibility(View.VISIBLE, accountId);
            }
            if (menu.rebate) {
                setChildrenVisibility(View.VISIBLE, rebateId);
            }
            if (menu.more) {
                setChildrenVisibility(View.VISIBLE, moreId);
            }
        }
        // Dots follow the logged-in user's tips: repwd and rebate are flags, while card and news
        // are counts that show their dot at 1 or more.
        if (LoginManager.getInstance().currentUser != null && LoginManager.getInstance().currentUser.tip != null) {
            if (LoginManager.getInstance().currentUser.tip.repwd) {
                setChildrenVisibility(View.VISIBLE, accountPointId);
            }
            if (LoginManager.getInstance().currentUser.tip.card >= 1) {
                setChildrenVisibility(View.VISIBLE, giftPointId);
            }
            if (LoginManager.getInstance().currentUser.tip.news >= 1) {
                setChildrenVisibility(View.VISIBLE, activePointId);
            }
            if (LoginManager.getInstance().currentUser.tip.rebate) {
                setChildrenVisibility(View.VISIBLE, rebatePointId);
            }
        }
    }

    /**
     * Cancels any pending dock before tearing down, so hideTask does not run on removed views.
     * Then unregisters configReceiver and removes both windows; FloatingMenuManager drops its
     * reference after this.
     */
    public void destroy() {
        scheduleAutoHide(false);
        activity.unregisterReceiver(configReceiver);
        windowManager.removeView(ball);
        windowManager.removeView(menuView);
    }

    /**
     * Retries the logo in case config arrived after construction. Then closes the ball_index page
     * for SdkStatic, docks the ball and hides both views.
     */
    public void hide() {
        if (!logoLoaded) {
            logoLoaded = loadLogo(Cache.getInstance().get(Cache.Key.CONFIG));
        }
        SdkStatic.pageEnd("ball_index");
        setDocked(true);
        ball.setVisibility(View.GONE);
        menuView.setVisibility(View.GONE);
    }

    /**
     * Same logo retry; opens the ball_index page and shows only the ball, docked. The menu keeps
     * whatever visibility hide or setExpanded last gave it.
     */
    public void show() {
        if (!logoLoaded) {
            logoLoaded = loadLogo(Cache.getInstance().get(Cache.Key.CONFIG));
        }
        SdkStatic.pageStart("ball_index");
        setDocked(true);
        ball.setVisibility(View.VISIBLE);
    }

    /**
     * Ignores clicks that UI.isFastClick rejects, and clicks on the ball itself. Each menu entry
     * logs an SdkStatic event and opens a screen through SdkContext.startActivity, and the account
     * entry also hides its dot. The dismiss entry asks SdkContext to hide the menu instead.
     */
    @Override
    public void onClick(View v) {
        if (UI.isFastClick()) return;
        if (v == ball) return;
        int id = v.getId();
        if (id == accountId) {
            SdkStatic.onEvent("ball_uc", "账号");
            SdkContext.startActivity(1, 2000);
            setChildrenVisibility(View.GONE, accountPointId);
        } else if (id == activityId) {
            SdkStatic.onEvent("ball_activity", "活动");
            SdkContext.startActivity(1, 2030);
        } else if (id == rebateId) {
            SdkStatic.onEvent("ball_rebate", "返利");
            SdkContext.startActivity(1, 2028);
        } else if (id == giftId) {
            SdkStatic.onEvent("ball_gift", "礼包");
            SdkContext.startActivity(1, 2002);
        } else if (id == moreId) {
            SdkStatic.onEvent("ball_more", "更多");
            SdkContext.startActivity(1, 2033);
        } else if (id == dismissId) {
            SdkContext.startActivity(SdkKey.ACTION_HIDE_MENU);
        }
    }

    /**
     * 重新设置图片大小
     */
    public Bitmap scaleBitmap(Bitmap img, int width, int height) {
        int bmWidth = img.getWidth();
        int bmHeight = img.getHeight();

        Matrix matrix = new Matrix();

        // Separate x and y factors stretch the image to exactly width by height without keeping
        // its aspect ratio; for example, a 100x200 image scaled to 150x150 gives factors 1.5 and
        // 0.75.
        float scaleWidth = ((float) width / bmWidth);
        float scaleHeight = ((float) height / bmHeight);

        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(img, 0, 0, bmWidth, bmHeight, matrix, true);
    }

    /**
     * Set once a channel logo has been decoded; until then show and hide retry loadLogo.
     */
    private boolean logoLoaded;

    /**
     * 加载logo到悬浮球上
     */
    public boolean loadLogo(Config config) {
        // The local shadows the field, and the callers store the result. It is true only when the
        // logo file decoded and was applied at 50 dp. With no logo path the default icon is set
        // and false is returned, and a failed decode leaves the image unchanged.
        boolean logoLoaded = false;
        if (ball != null) {
            if (config != null && config.channel != null && config.channel.logoPath != null) {
                Bitmap bm = ImageLoader.decodeLocalBitmap(SdkContext.activity.getFilesDir() + "/" + ImageLoader.fileNameOf(config.channel.logoPath));
                if (bm != null) {
                    ball.setImageBitmap(scaleBitmap(bm, Device.dpToPx(activity, 50), Device.dpToPx(activity, 50)));
                    logoLoaded = true;
                }
            } else {
                ball.setImageResource(openIconId);
            }
        }
        return logoLoaded;
    }

    /**
     * These three field initializers run before the constructor body even though they are declared
     * after it, so the listeners exist when the constructor registers them.
     */
    private View.OnTouchListener touchListener = new BallTouchListener(this);

    private BroadcastReceiver configReceiver = new ConfigReceiver(this);

    private Runnable hideTask = new AutoHideTask(this);

    /**
     * Encodes the ball's place as a gravity code with integer division: the horizontal half (0 or
     * 1, and 2 only at the very right edge) plus the vertical third times 10. For example, with a
     * 1080x1920 frame, x plus left of 800 and y of 1000: 1600/1080 = 1 and 3000/1920 = 1, so
     * gravity is 11. Both the code and the raw x and y are saved to SdkPrefs.
     */
    final void saveBallPosition() {
        FloatingMenuManager.gravity = ((ballParams.x + ball.getLeft()) * 2 / visibleFrame.width()) + ((ballParams.y * 3) / visibleFrame.height()) * 10;
        SdkPrefs.saveMenuGravity(FloatingMenuManager.gravity);
        SdkPrefs.saveMenuPosition(ballParams.x, ballParams.y);
    }

    /**
     * Reloads gravity and position from SdkPrefs but always puts the ball at x 0, keeping only y,
     * clamped to fit in visibleFrame. For example, a frame height of 1920, a 120 px ball and a
     * saved y of 1900 give 1800, and a negative y gives 0. The window is updated only while
     * SdkContext.activity is alive.
     */
    final void restoreBallPosition() {
        FloatingMenuManager.gravity = SdkPrefs.getMenuGravity();
        FloatingMenuManager.position = SdkPrefs.getMenuPosition();
        ballParams.x = 0;
        ballParams.y = FloatingMenuManager.position.y;

        if (ballParams.y < 0) {
            ballParams.y = 0;
        } else if (ballParams.y > visibleFrame.height() - ball.getMeasuredHeight()) {
            ballParams.y = visibleFrame.height() - ball.getMeasuredHeight();
        }

        if (SdkContext.activity != null && !SdkContext.activity.isFinishing()) {
            windowManager.updateViewLayout(ball, ballParams);
        }
    }

    /**
     * Places the menu just right of the ball, with a gap from Device.px2dp(14.0F), and centres it
     * vertically on the ball. For example, a ball at y 500 that is 120 px tall with a 200 px menu
     * gives y = 500 + (120 - 200) / 2 = 460. measureMenu refreshes only the width, so menuHeight
     * keeps its constructor value.
     */
    final void layoutMenu() {
        measureMenu();
        menuParams.x = ballParams.x + ball.getMeasuredWidth() + Device.px2dp(14.0F);
        menuParams.y = ballParams.y + (ball.getMeasuredHeight() - menuHeight) / 2;
        windowManager.updateViewLayout(menuView, menuParams);
    }

    /**
     * True while hideTask is posted; scheduleAutoHide checks it to know when to cancel, and
     * AutoHideTask clears it when it runs.
     */
    boolean hidePending = false;

    /**
     * Publishes the state through FloatingMenuManager.expanded, which BallTouchListener reads.
     * Opening cancels docking and closing schedules it. The ball's layout is re-applied after the
     * menu's visibility changes.
     */
    public void setExpanded(boolean value) {
        FloatingMenuManager.expanded = value;
        scheduleAutoHide(!value);
        menuView.setVisibility(value ? View.VISIBLE : View.GONE);
        windowManager.updateViewLayout(ball, ballParams);
    }

    private void measureMenu() {
        menuView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        menuWidth = menuView.getMeasuredWidth();
    }

    /**
     * Acts only when the value changes. Docking measures the ball first so its width is current,
     * dims it, and sets x to minus half that width (for example -60 for a 120 px ball), leaving
     * half on screen. Undocking only clears the flag; later position updates move the ball.
     */
    final void setDocked(boolean value) {
        if (docked != value) {
            docked = value;

            ball.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            if (value) {
                ball.setAlpha(70);
                ballParams.x = -(ball.getMeasuredWidth() / 2);
                if (SdkContext.activity != null && !SdkContext.activity.isFinishing()) {
                    windowManager.updateViewLayout(ball, ballParams);
                }
            }
        }
    }

    /**
     * hidePending means a dock task is pending, so only then is it removed. true makes the
     * ball opaque and docks it after 1000 ms.
     */
    final void scheduleAutoHide(boolean value) {
        if (hidePending) {
            handler.removeCallbacks(hideTask);
        }

        // Passing false leaves nothing pending, so the call doubles as a plain cancel, which
        // destroy and dragging rely on.
        hidePending = value;

        if (value) {
            ball.setAlpha(255);
            handler.postDelayed(hideTask, 1000);
        }
    }

    /**
     * Applies one visibility to each id in menuView; each id must name a view in the inflated
     * layout, since findViewById returns null otherwise.
     */
    protected void setChildrenVisibility(int visibility, Integer... childIds) {
        for (int childId : childIds) {
            menuView.findViewById(childId).setVisibility(visibility);
        }

    }
}
