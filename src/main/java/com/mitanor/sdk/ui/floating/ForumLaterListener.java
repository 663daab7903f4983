/*
 * Later button of the forum page: logs the bbs_later event and closes the page without opening
 * anything.
 */
package com.mitanor.sdk.ui.floating;

import android.view.View;

import com.mitanor.sdk.sdk.SdkStatic;

class ForumLaterListener implements View.OnClickListener {
  final ForumDialog dialog;
  
  ForumLaterListener(ForumDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v) {
    SdkStatic.onEvent("bbs_later", "稍后再看看");
    dialog.close();
  }
}
