/*
 * Handles the forum page's go-now button: logs bbs_open, then closes the page once cached config
 * is present.
 */
package com.mitanor.sdk.ui.floating;

import android.view.View;

import com.mitanor.sdk.common.utils.Intents;
import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.model.Config;
import com.mitanor.sdk.sdk.SdkStatic;

class ForumOpenListener implements View.OnClickListener {
  final ForumDialog dialog;
  
  ForumOpenListener(ForumDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v) {
    SdkStatic.onEvent("bbs_open", "打开论坛");
    Config config = Cache.getInstance().get(Cache.Key.CONFIG);
    // Without cached config the page stays open and shows a toast asking the user to reopen the
    // game.
    if (config == null) {
      dialog.showToast("未获取到配置文件，请重新打开游戏再试");
      return;
    }
    String url=null;
    if (null != url) {
      dialog.context.startActivity(Intents.openLink((String) null));
    }
    dialog.close();
  }
}
