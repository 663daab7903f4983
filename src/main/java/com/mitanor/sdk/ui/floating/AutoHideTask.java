/*
 * Posted by FloatingMenu's handler after the auto-hide delay; it clears the pending flag, then
 * docks the ball.
 */
package com.mitanor.sdk.ui.floating;

class AutoHideTask implements Runnable {
  final FloatingMenu owner;
  
  AutoHideTask(FloatingMenu owner) {
    this.owner = owner;
  }
  
  @Override
  public void run() {
    owner.hidePending = false;
    owner.setDocked(true);
  }
}
