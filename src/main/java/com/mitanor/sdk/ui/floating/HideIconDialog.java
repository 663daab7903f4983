/*
 * Confirmation page for hiding the floating ball, with a hide button and a back button. The
 * header's close and back buttons are hidden, so the page exits only through those two buttons.
 */
package com.mitanor.sdk.ui.floating;

import android.view.View;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

public class HideIconDialog extends BasePage {

	public HideIconDialog(SdkBaseDialog parent) {
		super(parent);
		setContentView(MResource.getLayoutId(context, "hd_layout_hide_floating"));
	}

	@Override
	protected void initView() {
		setTitle("隐藏按钮");
		findView(MResource.getId(context, "hd_btn_hide"))
				.setOnClickListener(new HideIconListener(this));

		findView(MResource.getId(context, "hd_btn_back")).setOnClickListener(
				new HideIconBackListener(this));

		getHeaderView()
				.findViewById(MResource.getId(context, "hd_btn_close"))
				.setVisibility(View.GONE);
		getHeaderView().findViewById(MResource.getId(context, "hd_btn_back"))
				.setVisibility(View.GONE);
	}
}
