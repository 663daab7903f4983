/*
 * Base for the pages shown inside an SDK dialog. PageNavigator.createPage builds a page, gives it
 * the shared header and any arguments, then calls initView; the subclass must have set its content
 * by then. showPage then calls onStart, and later onPause or onDestroy as other pages replace it.
 * Each page holds its dialog and that dialog's context until close clears them. Header helpers act
 * only when a header with the expected child is present, and content helpers look views up in the
 * content view. Back, close and navigation go through the static PageNavigator, whose current page
 * and stacks all pages share.
 */
package com.mitanor.sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitanor.sdk.common.utils.Device;
import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.UI;
import com.mitanor.sdk.data.http.ImageLoader;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.sdk.SdkStatic;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 所有自定义容器的基类
 */
public abstract class BasePage {
  /**
   * Context of the owning dialog, used to inflate layouts and to show toasts and the loading
   * indicator.
   */
  public Context context;
  public SdkBaseDialog dialog;

  private View headerView;
  private View contentView;
  private Bundle arguments;
  private int contentResId;

  /**
   * 返回按钮的图标资源
   */
  private int backIconResId;
  private int titleId;
  private int backButtonId;
  private int closeButtonId;
  public boolean isDestroyed;  //页面是否已经被销毁

  /**
   * Resolves the header child ids by resource name once, so the header helpers can look them up,
   * and resets the dialog's brightness as the page is created.
   */
  public BasePage(SdkBaseDialog dialog) {
    this.dialog = dialog;
    this.context = dialog.getContext();
    backIconResId = MResource.getDrawableId(context, "hd_icon_back_switch");
    titleId = MResource.getId(context, "hd_txt_title");
    backButtonId = MResource.getId(context, "hd_btn_back");
    closeButtonId = MResource.getId(context, "hd_btn_close");
    this.dialog.resetBrightness();
  }

  /**
   * 设置自定义容器的内容
   */
  public void setContentView(int resId) {
    contentResId = resId;
    // Inflated with no parent; PageNavigator.showPage later places this view in the dialog's root
    // container.
    contentView = View.inflate(context, contentResId, null);
    // Every touch on the content resets the dialog's brightness; the listener returns false, so
    // touches still reach the views.
    contentView.setOnTouchListener(new DialogTouchListener(this));
  }

  public void setContentView(View view) {
    contentView = view;
    // Same brightness reset on touch, for a view built by the page itself.
    contentView.setOnTouchListener(new ContentTouchListener(this));
  }

  /**
   * Used by PageNavigator.showPage, which catches the Throwable and prints it when a page never
   * set its content.
   */
  View getContentView() throws Throwable {
    if (contentView != null) {
      return contentView;
    }
    throw new Throwable("setContentView(int resId) first");
  }

  public Bundle getArguments() {
    return arguments;
  }

  public void setHeaderView(View headerView) {
    // createPage calls this before initView, so the default back (goBack) and close (close)
    // handlers are already in place and a page can replace them in initView.
    this.headerView = headerView;
    this.setTitleBack(backIconResId, new BackClickListener(this));
    this.setTitleClose(new CloseClickListener(this));
  }

  /**
   * 获取自定义容器的头部
   */
  public View getHeaderView() {
    return headerView;
  }

  public void setTitle(String title) {
    // Does nothing without a header; the header is expected to hold a TextView with the title id.
    if (headerView != null) {
      TextView title_txt = ((TextView) headerView.findViewById(titleId));
      title_txt.setText(title);
    }
  }

  /**
   * 设置自定义容器的头部的返回按钮的返回事件和Icon
   */
  public void setTitleBack(int resId, View.OnClickListener listener) {
    // Skips silently when there is no header or it lacks the back button. A null listener installs
    // one that ignores taps, and resId 0 removes the left icon.
    if (headerView != null && headerView.findViewById(backButtonId) != null) {
      Button backButton = (Button) headerView.findViewById(backButtonId);
      backButton.setOnClickListener(listener == null ? new NoopBackClickListener(this) : listener);
      backButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
  }

  public void setTitleBackText(String s, View.OnClickListener listener) {
    // Turns the back button into a text button: all compound drawables are cleared before the
    // label is set, and a null listener leaves taps ignored.
    if (headerView != null && headerView.findViewById(backButtonId) != null) {
      Button backButton = (Button) headerView.findViewById(backButtonId);
      backButton.setOnClickListener(listener == null ? new NoopTextClickListener(this) : listener);
      backButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      backButton.setText(s);
    }
  }

  /**
   * Stretches to exactly w by h pixels regardless of aspect ratio: a 100x200 bitmap zoomed to
   * 150x150 gets scale factors 1.5 and 0.75. Filtering is on for smoother scaling.
   */
  public Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    Matrix matrix = new Matrix();
    float scaleWidth = ((float) w / width);
    float scaleHeight = ((float) h / height);
    matrix.postScale(scaleWidth, scaleHeight);
    return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
  }

  /**
   * Takes a string, not a resource id: the icon is read from the app's files directory under the
   * name ImageLoader.fileNameOf gives for it. Directory, density and resources come from
   * SdkContext.activity, not from the page context.
   */
  public void setTitleBack(String resId, View.OnClickListener listener) {
    if (headerView != null && headerView.findViewById(backButtonId) != null) {
      Button backButton = (Button) headerView.findViewById(backButtonId);
      backButton.setOnClickListener(listener == null ? new NoopBackTextClickListener(this) : listener);
      float densityDpi = Device.getDisplayMetrics(SdkContext.activity).density;
      Bitmap backBitmapIcon = ImageLoader.decodeLocalBitmap(SdkContext.activity.getFilesDir() + "/" + ImageLoader.fileNameOf(resId));
      // If the file cannot be decoded, the button keeps its current icon; otherwise the bitmap is
      // stretched to a 50 dp square and placed left of the text.
      if (backBitmapIcon != null) {
        Drawable dra = new BitmapDrawable(SdkContext.activity.getResources(), zoomBitmap(backBitmapIcon, Device.dpToPx(SdkContext.activity, 50), Device.dpToPx(SdkContext.activity, 50)));
        backButton.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
      }
    }
  }

  /**
   * 隐藏标题右上角的关闭按钮
   */
  public void hideTitleClose() {
    if (headerView != null && headerView.findViewById(closeButtonId) != null) {
      // GONE also removes the button's space from the header layout.
      headerView.findViewById(closeButtonId).setVisibility(View.GONE);
    }
  }

  /**
   * 设置关闭按钮的点击事件
   */
  public void setTitleClose(View.OnClickListener listener) {
    if (headerView != null && headerView.findViewById(closeButtonId) != null) {
      // Replaces the default close handler installed by setHeaderView.
      headerView.findViewById(closeButtonId).setOnClickListener(listener);
    }
  }

  /**
   * 设置自定义容器内需要传递的参数
   */
  protected void setArguments(Bundle extra) {
    // Called by createPage before initView, and only when extra is non-null, so getArguments
    // returns null for pages opened without extras.
    arguments = extra;
  }

  /**
   * 关闭容器
   */
  public void close() {
    // Does nothing while the dialog is dismiss-locked. Afterwards context and dialog are null, so
    // the page must not be used again. clearAll also destroys the current page, but without its
    // dialog that records no page end, so it is recorded here.
    if (!dialog.dismissLocked) {
      dialog.dismiss();
      SdkStatic.pageEnd(getClass().getSimpleName());
      context = null;
      dialog = null;
      arguments = null;
      headerView = null;
      PageNavigator.clearAll();
    }
  }

  /**
   * 返回上一个容器
   */
  public void goBack() {
    // While the dialog is dismiss-locked, a back tap does nothing. Otherwise PageNavigator
    // destroys this page and shows the one below it on this dialog's stack; when there is none it
    // returns false and the dialog is closed.
    if (!dialog.dismissLocked) {
      boolean navigating = PageNavigator.goBack(dialog);
      if (!navigating) {
        close();
      }
    }
  }

  /**
   * 页面具体内容的渲染处理
   */
  protected abstract void initView();

  /**
   * 显示提示信息
   */
  public void showToast(String message) {
    UI.showToast(context, message);
  }

  public void showError(Throwable error) {
    dialog.handleError(error);
  }

  public void showLoading() {
    LoadingDialog.showLoadingWithoutText(context);
  }

  protected void showLoadingMessage(String message) {
    LoadingDialog.showLoading(context, message);
  }

  public void hideLoading() {
    LoadingDialog.hideLoading();
  }

  public void navigate(int uiId) {
    // The keyboard is hidden first so it does not stay open over the next page. showPage ignores
    // the call if uiId is already the current page id.
    hideSoftInput();
    PageNavigator.navigate(dialog, uiId);
  }

  public void navigate(int uiId, Bundle extra) {
    // Like navigate, but extra becomes the new page's arguments and is kept for goBack.
    hideSoftInput();
    PageNavigator.showPage(dialog, uiId, extra);
  }

  public void changeDialog(SdkBaseDialog dialog) {
    hideSoftInput();
    // LoginSuccessAction clears this dialog's stack before calling this.
    this.dialog.replaceWith(dialog);
  }

  public void openDialog(SdkBaseDialog dialog) {
    hideSoftInput();
    this.dialog.showNext(dialog);
  }

  /**
   * 根据id获取一个view
   */
  public View findView(int id) {
    // Content must be set first; returns null when the id is not in the content view.
    return contentView.findViewById(id);
  }

  public void setText(int id, String text) {
    // A missing view fails the instanceof test as null, so setText, setTextColor and getText do
    // nothing (or return null) for ids that are absent or not TextViews.
    if (findView(id) instanceof TextView) {
      ((TextView) findView(id)).setText(text);
    }
  }

  protected void setText(int id, SpannableString text) {
    if (findView(id) instanceof TextView) {
      ((TextView) findView(id)).setText(text);
    }
  }

  public void setTextColor(int id, int color) {
    if (findView(id) instanceof TextView) {
      ((TextView) findView(id)).setTextColor(color);
    }
  }

  public String getText(int id) {
    if (findView(id) instanceof TextView) {
      return ((TextView) findView(id)).getText().toString();
    } else {
      return null;
    }
  }

  public void setBackground(int id, int drawable) {
    // The id must be in the content view; the drawable is loaded from the content view's
    // resources.
    View view = findView(id);
    view.setBackgroundDrawable(contentView.getContext().getResources().getDrawable(drawable));
  }

  protected void setOnClickListener(int id, View.OnClickListener listener) {
    // The id must be in the content view.
    findView(id).setOnClickListener(listener);
  }

  protected void setOnClickListenerForIds(View.OnClickListener listener, Integer... ids) {
    // Ids missing from the content view are skipped. The same listener goes on each view, and it
    // receives the clicked view to tell them apart.
    for (Integer id : ids) {
      if (findView(id) != null) {
        findView(id).setOnClickListener(listener);
      }
    }
  }

  /**
   * 显示，隐藏一个view
   */
  public void setVisibilityForIds(int visibility, Integer... ids) {
    for (Integer id : ids) {
      if (findView(id) != null) {
        findView(id).setVisibility(visibility);
      }
    }
  }

  /**
   * 产生一个新的界面会调用
   */
  public void onStart() {
    // Called by showPage after the content is in place. It is skipped once close has cleared the
    // dialog, and otherwise records the page start under the subclass's simple name.
    if (dialog != null) {
      hideSoftInput();
      dialog.setOnShowListener(null);

      SdkStatic.pageStart(getClass().getSimpleName());
    }
  }

  /**
   * 销毁一个界面的时候会调用
   */
  public void onDestroy() {
    // Pairs with the pageStart in onStart. isDestroyed stops showPage from pausing this page again
    // later.
    if (dialog != null) {
      dialog.setOnShowListener(null);

      SdkStatic.pageEnd(getClass().getSimpleName());
    }
    hideSoftInput();
    isDestroyed = true;
  }

  /**
   * 一个界面在后台的时候会调用
   */
  public void onPause() {
    // Called by showPage on the previous page unless it was already destroyed; unlike onDestroy,
    // it records no page end.
    if (dialog != null) {
      dialog.setOnShowListener(null);
    }
    hideSoftInput();
  }

  public void hideSoftInput() {
    // Does nothing once close has cleared the dialog.
    if (dialog != null) {
      dialog.hideKeyboard();
    }
  }


  /**
   * Rx callbacks for login calls started from this page. Success hides loading and either routes
   * to a follow-up page or closes; failure shows the error and hides loading.
   */
  public Action0 onLoginSuccess = new LoginSuccessAction(BasePage.this);

  public Action1<Throwable> onLoginError = new LoginErrorAction(BasePage.this);
}
