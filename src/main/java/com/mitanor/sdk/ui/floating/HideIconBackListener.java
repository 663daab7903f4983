/*
 * Back button of the hide-ball page: logs hide_icon_back and closes the page, leaving the floating
 * ball as it was.
 */
package com.mitanor.sdk.ui.floating;

import android.view.View;

import com.mitanor.sdk.sdk.SdkStatic;

class HideIconBackListener implements View.OnClickListener {
  final HideIconDialog dialog;
  
  HideIconBackListener(HideIconDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v) {
    SdkStatic.onEvent("hide_icon_back", "切换账号-返回");
    dialog.close();
  }
}
