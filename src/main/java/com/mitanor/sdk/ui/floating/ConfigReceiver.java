/*
 * On each configuration-changed broadcast that FloatingMenu registered for, re-clamps the ball at
 * its saved height against the left edge and moves the menu beside it.
 */
package com.mitanor.sdk.ui.floating;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConfigReceiver extends BroadcastReceiver {
  final FloatingMenu owner;
  
  ConfigReceiver(FloatingMenu owner) {
    this.owner = owner;
  }
  
  @Override
  public void onReceive(Context context, Intent intent) {
    owner.restoreBallPosition();
    owner.layoutMenu();
  }
}
