/*
 * Builds an ACTION_VIEW intent for a link; a null URL is replaced by an empty string before
 * parsing.
 */
package com.mitanor.sdk.common.utils;

import android.content.Intent;
import android.net.Uri;

public class Intents {
    public static Intent openLink(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url == null ? "" : url));
    }
}
