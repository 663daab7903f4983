/*
 * Turns touches on the ball window into drags and taps, and touches outside the menu window into
 * collapsing it. A drag moves the ball window with the finger. On release the ball snaps back to
 * the left edge, the menu is re-placed beside it and docking is scheduled. A touch released soon
 * after it began toggles the menu.
 */
package com.mitanor.sdk.ui.floating;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class BallTouchListener implements View.OnTouchListener {
  /**
   * Finger offset inside the ball at touch-down, so the window keeps that offset under the finger
   * while dragging.
   */
  private float downX;
  private float downY;
  private boolean tap;
  
  final FloatingMenu owner;
  
  BallTouchListener(FloatingMenu owner) {
    this.owner = owner;
  }
  
  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // On menuView, ACTION_OUTSIDE collapses an open menu.
    if (view != owner.ball) {
      // 菜单区域
      if (event.getAction() == MotionEvent.ACTION_OUTSIDE && FloatingMenuManager.expanded) {
        owner.setExpanded(false);
        tap = false;
      }
      return true;
    }
    
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // 向下的坐标位置
        downX = event.getX() + owner.ball.getLeft();
        downY = event.getY();
        // 开始拖拽
        tap = true;
        // Touching wakes the ball by clearing the docked flag, so a later setDocked(true) can dock
        // it again.
        owner.setDocked(false);
        break;
      case MotionEvent.ACTION_MOVE:
        if (!FloatingMenuManager.expanded) {
          // Dragging is ignored while the menu is open. The window position is the raw finger
          // position minus the touch-down offset.
          owner.ballParams.x = (int) (event.getRawX() - downX);
          owner.ballParams.y = (int) (event.getRawY() - downY);
          owner.windowManager.updateViewLayout(owner.ball, owner.ballParams);
          // tap stays true only within 200 ms of touch-down,
          // so a quick touch toggles the menu on release.
          tap = (event.getEventTime() - event.getDownTime() < 200);
          // Cancels any pending dock while the ball is being dragged.
          owner.scheduleAutoHide(false);
        }
        break;
      case MotionEvent.ACTION_UP:
        if (!FloatingMenuManager.expanded) {
          // Saving and then restoring snaps the ball to x 0 with y clamped, and layoutMenu then
          // moves the menu to follow it.
          downX = downY = 0;
          owner.saveBallPosition();
          owner.restoreBallPosition();
          owner.layoutMenu();
          owner.scheduleAutoHide(true);
        }
        if (tap) {
          owner.setExpanded(!FloatingMenuManager.expanded);
          tap = false;
        }
        break;
      default:
        break;
    }
    
    // Returning true consumes each event, so the View's own click handling never sees ball
    // touches; taps are decided here instead.
    return true;
  }
}
