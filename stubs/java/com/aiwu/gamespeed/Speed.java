// Stand-in for the native game-speed library (com.aiwu.gamespeed), which is not served: it keeps the level.
package com.aiwu.gamespeed;

import android.content.Context;

public class Speed {
    private static Speed instance;
    private int speed = 1;

    public static Speed getInstance() {
        if (instance == null) {
            instance = new Speed();
        }
        return instance;
    }

    public void setSpeed(Context context, int speed) {
        this.speed = speed;
    }

    public int getSpeed() {
        return speed;
    }
}
