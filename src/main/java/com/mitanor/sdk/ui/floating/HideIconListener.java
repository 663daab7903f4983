/*
 * Hide button of the confirmation page: logs hide_icon_true, reports the ball as not visible
 * through SDK.floatingVisible, destroys the floating menu with release, and then closes the page.
 */
package com.mitanor.sdk.ui.floating;

import android.view.View;

import com.mitanor.sdk.SDK;
import com.mitanor.sdk.sdk.SdkStatic;

class HideIconListener implements View.OnClickListener {
  final HideIconDialog dialog;
  
  HideIconListener(HideIconDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v) {
    SdkStatic.onEvent("hide_icon_true", "切换账号-隐藏");
    SDK.floatingVisible(false);
    FloatingMenuManager.release();
    dialog.close();
  }
}
