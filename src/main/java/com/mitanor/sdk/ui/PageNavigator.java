/*
 * Static navigator that swaps pages inside a dialog's root view. showPage builds the page for a
 * numeric id through createPage, pauses the previous page, puts the new content in place, starts
 * the new page and pushes its id onto that dialog's stack. Stacks are kept per dialog, keyed by
 * the dialog's hash code as a string, and hold each id at most once; goBack pops the top id and
 * shows the one beneath it. The current page, page id, header view and arguments sit in static
 * fields shared by all dialogs, and clearStack or clearAll reset them after destroying the current
 * page.
 */
package com.mitanor.sdk.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mitanor.sdk.common.utils.Device;
import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.ViewHelper;
import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.http.ImageLoader;
import com.mitanor.sdk.data.model.Config;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.ui.account.ResetPasswordPage;
import com.mitanor.sdk.ui.floating.HideIconDialog;
import com.mitanor.sdk.ui.account.login.LoginHelpPage;
import com.mitanor.sdk.ui.account.login.LoginOptionsPage;
import com.mitanor.sdk.ui.account.login.LoginPage;
import com.mitanor.sdk.ui.login.RegisterDialog;
import com.mitanor.sdk.ui.login.RegisterProtocolDialog;
import com.mitanor.sdk.ui.account.user.UserMessagePage;
import com.mitanor.sdk.ui.account.user.UserProfilePage;
import com.mitanor.sdk.ui.account.user.UserSettingPage;
import com.mitanor.sdk.ui.error.BindMitanorDialog;
import com.mitanor.sdk.ui.error.ItemListDialog;
import com.mitanor.sdk.ui.extra.QuickRegisterDialog;
import com.mitanor.sdk.ui.floating.ForumDialog;
import com.mitanor.sdk.ui.error.PaymentDialog;
import com.mitanor.sdk.ui.ucenter.AccountHomePage;
import com.mitanor.sdk.ui.ucenter.AccountNamePage;
import com.mitanor.sdk.ui.ucenter.CustomerServicePage;
import com.mitanor.sdk.ui.ucenter.HdWebView;
import com.mitanor.sdk.ui.ucenter.LinkListPage;
import com.mitanor.sdk.ui.ucenter.gift.CardCopyPage;
import com.mitanor.sdk.ui.ucenter.gift.CardListPage;
import com.mitanor.sdk.ui.ucenter.gift.GiftDetailPage;
import com.mitanor.sdk.ui.ucenter.rebate.LinkListDialog;
import com.mitanor.sdk.ui.ucenter.rebate.RebateDialog;
import com.mitanor.sdk.ui.ucenter.security.RealNamePage;
import com.mitanor.sdk.ui.ucenter.security.SecuritySettingPage;
import com.mitanor.sdk.ui.ucenter.security.SecurityVerifyPage;
import com.mitanor.sdk.ui.ucenter.speed.MoreMenuDialog;
import com.mitanor.sdk.ui.ucenter.speed.SpeedDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 页面导航器，由使用者处理从某个页面跳转到另一个页面的逻辑
 */
public class PageNavigator {
    /**
     * 额外数据
     */
    public static Map<Integer, Bundle> pageArguments = new HashMap<>();
    /**
     * 页面和子页面关系的缓存
     */
    public static Map<String, List<Integer>> pageStacks = new HashMap<>();
    /**
     * Id of the page shown last, shared by all dialogs; it becomes 0 after clearStack or clearAll,
     * which lets the same id be shown again.
     */
    private static int currentPageId;
    private static int currentHeaderType;
    /**
     * Header view last inflated by setupHeader, which createPage hands to each new page.
     */
    private static View headerView;
    private static ImageLoader imageLoader;
    /**
     * Last page shown by showPage. goBack, clearStack and clearAll destroy it, and showPage pauses
     * it only when it is not already destroyed.
     */
    private static BasePage currentPage;

    private PageNavigator() {
    }

    /**
     * 获取当前页面
     */
    public static int getCurrentPageId() {
        return currentPageId;
    }

    /**
     * 导航到制定页面
     */
    public static void navigate(SdkBaseDialog dialog, int uiId) {
        showPage(dialog, uiId, null);
    }

    /**
     * 根据页面Id显示对应的页面
     */
    public static void showPage(SdkBaseDialog dialog, int uiId,
                                Bundle extra) {
        // Showing the page that is already current is ignored, so repeated navigate calls for one
        // id neither rebuild it nor push it again.
        if (currentPageId == uiId) return;

        ViewGroup rootView = (ViewGroup) dialog.findViewById(MResource
                .getId(dialog.getContext(), "hd_root"));
        View pageContent = null;
        // createPage also sets up the header and runs initView, all before the previous page is
        // paused.
        BasePage page = createPage(dialog, uiId, extra);
        try {
            pageContent = page.getContentView();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A page already destroyed by goBack or clearStack is not paused again.
        if (currentPage != null && !currentPage.isDestroyed) {
            currentPage.onPause();
        }
        // The old content is swapped out of the hd_root container before the new page starts.
        ViewHelper.replace(rootView, pageContent);
        page.onStart();
        currentPage = page;

        currentPageId = uiId;
        pushPage(dialog, uiId);

        // The extra is stored per page id, even when null, replacing any earlier one, so goBack
        // can reopen the page with the same arguments.
        pageArguments.put(currentPageId, extra);
    }

    /**
     * 创建对应的对象
     */
    public static BasePage createPage(SdkBaseDialog dialog, int uiId,
                                      Bundle extra) {
        int headerType = 103;
        BasePage page = null;
        // Ids 2005 to 2009 get header layout one, with the channel logo; all other ids get header
        // layout two.
        if (uiId >= 2005 && uiId <= 2009) {
            headerType = 101;
        } else {
            headerType = 102;
        }

        // Ids without a case leave page null.
        switch (uiId) {
            case 2000:
                page = new AccountHomePage(dialog);
                break;
            case 2001:
                page = new ResetPasswordPage(dialog);
                break;
            case 2002:
                page = new CardListPage(dialog);
                break;
            case 2003:
                page = new HdWebView(dialog);
                break;
            case 2005:
                page = new RegisterDialog(dialog);
                break;
            case 2006:
                page = new LoginPage(dialog);
                break;
            case 2008:
                page = new LoginOptionsPage(dialog);
                break;
            case 2009:
                page = new LoginHelpPage(dialog);
                break;
            case 2010:
                page = new UserProfilePage(dialog);
                break;
            case 2013:
                page = new UserSettingPage(dialog);
                break;
            case 2014:
                page = new UserMessagePage(dialog);
                break;
            case 2015:
                page = new CustomerServicePage(dialog);
                break;
            case 2016:
                page = new AccountNamePage(dialog);
                break;
            case 2017:
                page = new SecuritySettingPage(dialog);
                break;
            case 2018:
                page = new SecurityVerifyPage(dialog);
                break;
            case 2020:
                page = new HideIconDialog(dialog);
                break;
            case 2021:
                page = new PaymentDialog(dialog);
                break;
            case 2022:
                page = new QuickRegisterDialog(dialog);
                break;
            case 2023:
                page = new RegisterProtocolDialog(dialog);
                break;
            case 2024:
                page = new RealNamePage(dialog);
                break;
            case 2027:
                page = new ForumDialog(dialog);
                break;
            case 2028:
                page = new RebateDialog(dialog);
                break;
            case 2029:
                page = new LinkListDialog(dialog);
                break;
            case 2030:
                page = new LinkListPage(dialog);
                break;
            case 2031:
                page = new GiftDetailPage(dialog);
                break;
            case 2032:
                page = new CardCopyPage(dialog);
                break;
            case 2033:
                page = new MoreMenuDialog(dialog);
                break;
            case 2034:
                page = new SpeedDialog(dialog);
                break;
            case 3000:
                page = new BindMitanorDialog(dialog);
                break;
            case 3001:
                page = new ItemListDialog(dialog);
                break;
        }

        assert (page != null);
        // 设置标题栏
        if (headerType == 103) {
            //不需要标题栏了
            dialog.findViewById(MResource.getId(dialog.getContext(), "hd_header"))
                    .setVisibility(View.GONE);
        } else {
            // The header container is shown and filled by setupHeader, then given to the page,
            // which installs its back and close handlers on it.
            dialog.findViewById(MResource.getId(dialog.getContext(), "hd_header"))
                    .setVisibility(View.VISIBLE);
            setupHeader(dialog, headerType);
            page.setHeaderView(headerView);
        }

        // Arguments are set before initView so the page can read them while building its views.
        if (extra != null) {
            page.setArguments(extra);
        }
        page.initView();
        return page;
    }

    /**
     * 返回上一个页面
     */
    public static boolean goBack(SdkBaseDialog dialog) {
        // Returns true when another page from this dialog's stack was shown, and false when the
        // stack is missing or holds at most one id; the current page is destroyed either way.
        boolean back = false;
        if (currentPage != null) {
            currentPage.onDestroy();
        }
        if (pageStacks != null && pageStacks.get(String.valueOf(dialog.hashCode())) != null) {
            //弹出stack中的数据
            if (pageStacks.get(String.valueOf(dialog.hashCode())).size() <= 1) {
                back = false;
            } else {
                if (pageStacks.get(String.valueOf(dialog.hashCode())).size() > 1) {
                    // Example: stack [2000, 2010, 2013] pops 2013 and shows the new top, 2010,
                    // with its saved extra; pushPage then moves 2010 back to the top, leaving
                    // [2000, 2010].
                    popPage(dialog, pageStacks.get(String.valueOf(dialog.hashCode()))
                            .get(pageStacks.get(String.valueOf(dialog.hashCode())).size() - 1));
                    int pageId = pageStacks.get(String.valueOf(dialog.hashCode()))
                            .get(pageStacks.get(String.valueOf(dialog.hashCode())).size() - 1);
                    final Bundle extra = pageArguments != null &&
                            pageArguments.containsKey(pageId) ?
                            pageArguments.get(pageId) : null;
                    showPage(dialog, pageId, extra);
                }
                back = true;
            }
        }
        return back;
    }

    /**
     * 清空该对话框的页面栈数据
     */
    public static void clearStack(SdkBaseDialog dialog) {
        // Destroys the current page even when this dialog has no stack; only when a stack exists
        // are the current id, the header and all saved arguments reset.
        if (currentPage != null) {
            currentPage.onDestroy();
        }
        if (pageStacks != null && pageStacks.get(String.valueOf(dialog.hashCode())) != null) {
            //清空stack中的数据
            pageStacks.get(String.valueOf(dialog.hashCode())).clear();
            // Resetting the id lets the next showPage proceed even for the id that was current.
            currentPageId = 0;
            currentHeaderType = 0;
            headerView = null;
            pageArguments.clear();
        }
    }

    /**
     * 清空所有页面栈数据
     */
    public static void clearAll() {
        if (currentPage != null) {
            currentPage.onDestroy();
        }
        if (pageStacks != null) {
            // Drops the stacks of every dialog, not just one.
            pageStacks.clear();
            pageArguments.clear();
            currentPageId = 0;
            currentHeaderType = 0;
            headerView = null;
        }
    }

    /**
     * 添加到页面栈中
     */
    private static void pushPage(SdkBaseDialog dialog, int uiId) {
        // Removing the id first keeps each id once and moves it to the top: navigating to 2010
        // from [2000, 2010, 2013] gives [2000, 2013, 2010].
        popPage(dialog, uiId);
        List<Integer> pageIds = pageStacks.get(String.valueOf(dialog
                .hashCode()));
        if (pageIds == null || pageIds.size() == 0) {
            pageIds = new ArrayList<>();
        }
        pageIds.add(uiId);
        pageStacks.put(String.valueOf(dialog.hashCode()), pageIds);
    }

    /**
     * 从页面栈中移除
     */
    private static void popPage(SdkBaseDialog dialog, int uiId) {
        if (pageStacks.get(String.valueOf(dialog.hashCode())) != null &&
                pageStacks.get(String.valueOf(dialog.hashCode())).contains(uiId)) {
            // The Object cast selects List.remove(Object), so the value uiId is removed rather
            // than the element at index uiId.
            pageStacks.get(String.valueOf(dialog.hashCode())).remove((Object) uiId);
        }
    }

    /**
     * 设置标题栏
     */
    private static void setupHeader(SdkBaseDialog dialog, int headerType) {
        // The type is recorded even when it matches no layout; in that case the header is left as
        // it was.
        currentHeaderType = headerType;

        View view = null;
        if (headerType == 101) {
            view = View.inflate(dialog.getContext(), MResource
                    .getLayoutId(dialog.getContext(), "hd_layout_header_one"), null);

            ImageView image = (ImageView) view.findViewById(MResource
                    .getId(dialog.getContext(), "hd_image_logo"));
            // Reads the cached config; the logo file is looked up in the app's files directory
            // under the name ImageLoader.fileNameOf gives for the channel's logoPath.
            Config config = Cache.getInstance().get(Cache.Key.CONFIG);
            if (imageLoader == null) {
                imageLoader = new ImageLoader();
            }

            Bitmap backBitmapIcon = ImageLoader.decodeLocalBitmap(SdkContext.activity.getFilesDir() + "/" + ImageLoader.fileNameOf(config.channel.logoPath));
            // Without a decodable file, the logo view keeps its layout background; otherwise the
            // bitmap is stretched to a 50 dp square.
            if (backBitmapIcon != null) {
                image.setBackgroundDrawable(new BitmapDrawable(SdkContext.activity.getResources(),
                        zoomBitmap(backBitmapIcon, Device.dpToPx(SdkContext.activity, 50), Device.dpToPx(SdkContext.activity, 50))));
            }
        }

        if (headerType == 102) {
            view = View.inflate(dialog.getContext(), MResource
                    .getLayoutId(dialog.getContext(), "hd_layout_header_two"), null);
        }

        if (view != null) {
            setHeaderView(dialog, view);
        }
    }

    private static void setHeaderView(SdkBaseDialog dialog, View view) {
        // Replaces whatever the hd_header container held and remembers the view so createPage can
        // pass it to the page.
        ViewGroup headerGroup = (ViewGroup) dialog
                .findViewById(MResource.getId(dialog.getContext(), "hd_header"));
        ViewHelper.replace(headerGroup, view);
        headerView = view;
    }

    /**
     * Stretches to exactly w by h pixels: a 300x100 bitmap zoomed to 150x150 is scaled by 0.5 and
     * 1.5.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
