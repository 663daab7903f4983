// Stand-in for the channel framework's lifecycle callback (com.bzsuper.sdk); every method does nothing.
package com.bzsuper.sdk;

import android.content.Intent;

public class ActivityCallbackAdapter {
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onBackPressed() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
