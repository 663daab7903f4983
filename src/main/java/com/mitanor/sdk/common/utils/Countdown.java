/*
 * Runs a 60-second countdown on a TextView. start disables the view and keeps a self-reposting
 * Runnable in its tag. stop removes that Runnable, clears the tag, and re-enables and relabels the
 * view.
 */
package com.mitanor.sdk.common.utils;

import android.widget.TextView;

public class Countdown {

    public static void start(final TextView view) {

        final long oldTime = System.currentTimeMillis();
        Runnable invalidate = new Runnable() {

            @Override
            public void run() {

                long current = System.currentTimeMillis();
                long passed = current - oldTime;

                // Time left comes from the clock, not from counting ticks, so late ticks don't
                // stretch it; e.g. 59,400 ms passed gives 60 - 59 = 1.
                final long sec = 60 - passed / 1000;

                if (sec <= 0)
                    stop(view);
                else {
                    view.setText(view.getContext().getString(MResource.getStringId(view.getContext(), "hd_second"), (int) sec));
                    view.setEnabled(false);
                    view.postDelayed(this, 1000);
                }
            }
        };
        view.setTag(invalidate);
        view.setEnabled(false);
        view.postDelayed(invalidate, 1000);
    }

    public static void stop(TextView view) {

        // stop does nothing unless the tag holds the Runnable set by start.
        if (view.getTag() instanceof Runnable) {

            Runnable run = (Runnable) view.getTag();
            view.removeCallbacks(run);
            view.setTag(null);
            view.setEnabled(true);
            view.setText(view.getContext().getString(MResource.getStringId(view.getContext(), "hd_send_auth_code")));
        }
    }
}
