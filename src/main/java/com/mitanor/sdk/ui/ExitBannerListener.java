/*
 * Page-change listener for BannerView that holds its ExitDialog. Selecting a page does nothing.
 */
package com.mitanor.sdk.ui;

import com.mitanor.sdk.ui.view.BannerView;

class ExitBannerListener implements BannerView.OnPageChangeListener {
    final ExitDialog dialog;

    ExitBannerListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
    }
}
