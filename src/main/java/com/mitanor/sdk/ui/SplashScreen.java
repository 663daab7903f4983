package com.mitanor.sdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitanor.sdk.data.http.ImageLoader;
import com.mitanor.sdk.sdk.SdkPrefs;

import rx.Observable;
import rx.Subscription;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static rx.android.schedulers.AndroidSchedulers.mainThread;

/**
 * 显示SplashScreen
 */
public class SplashScreen {
  static WindowManager windowManager;
  static ImageView splashView;

  private static WindowManager.LayoutParams layoutParams;
  private static Subscription timerSubscription;

  public static void showSplash(Activity activity) {
    String splashImageUrl = SdkPrefs.getSplashImageUrl();
    // Without a splash image URL, nothing is shown.
    if (TextUtils.isEmpty(splashImageUrl)) return;
    // The view is built and added to the window once; later calls reuse it.
    if (splashView == null) {
      splashView = new ImageView(activity);
      splashView.setLayoutParams(
          new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
      splashView.setBackgroundColor(Color.WHITE);
      splashView.setScaleType(ImageView.ScaleType.CENTER);

      ImageLoader imageLoader = new ImageLoader();
      imageLoader.display(splashImageUrl, splashView);

      windowManager = activity.getWindowManager();
      layoutParams = new WindowManager.LayoutParams();
      windowManager.addView(splashView, layoutParams);
    }

    // Reapplies the stored layout parameters on each call.
    windowManager.updateViewLayout(splashView, layoutParams);

    // Each call starts a new 2000 ms timer on the main thread, in place of the earlier one, and
    // that timer removes the view.
    if (timerSubscription != null) timerSubscription.unsubscribe();
    timerSubscription = Observable.timer(2000, MILLISECONDS, mainThread())
        .subscribe(new SplashDismissSubscriber());
  }

  /**
   * Called when the activity is destroyed: stops the timer and removes the view while the
   * activity's window is still there, so nothing keeps the dead activity.
   */
  public static void hideSplash() {
    if (timerSubscription != null) timerSubscription.unsubscribe();
    new SplashDismissSubscriber().onCompleted();
    windowManager = null;
  }

}
