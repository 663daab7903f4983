/*
 * Static helper that launches a payment url and passes the returned activity result to a single
 * registered callback.
 */
package com.mitanor.sdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mitanor.sdk.sdk.SdkContext;

/**
 * Opens a pay url for a result and marks the jump, so the order is queried back in the game. The
 * result the facade hands back reaches the callback added last: a payment left unfinished is a
 * failure, and only the server's order status confirms a payment.
 */
public class PayHelper {
    /**
     * onActivityResult matches this request code, so the hosting Activity must forward its results
     * to it.
     */
    public static final int REQUEST_PAY = 2021;
    /**
     * Only one slot exists, so there is at most one listener at a time.
     */
    private static Callback callback;

    private PayHelper() {
    }

    public interface Callback {
        void onSuccess(int mode);

        void onFailure(int mode, String message);
    }

    /**
     * Replaces any callback that was added before.
     */
    public static void addCallback(Callback c) {
        callback = c;
    }

    /**
     * Clears the slot only if it holds the same instance, so an old owner removing itself cannot
     * drop a newer callback.
     */
    public static void removeCallback(Callback c) {
        if (callback == c) {
            callback = null;
        }
    }

    public static void openUrl(Activity activity, String url) {
        // If no app can handle the url, startActivityForResult throws ActivityNotFoundException
        // and the flag stays unset.
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), REQUEST_PAY);
        SdkContext.hasGoAliWeb = true;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PAY || callback == null) {
            return;
        }
        // RESULT_OK produces no callback here. The mode passed to onFailure is the request code,
        // 2021.
        if (resultCode != Activity.RESULT_OK) {
            callback.onFailure(requestCode, "支付失败");
        }
    }
}
