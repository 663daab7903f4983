/*
 * A page offering to open the forum, with go-now and later buttons. The header's close and back
 * buttons are hidden, so only those two buttons leave the page.
 */
package com.mitanor.sdk.ui.floating;

import android.view.View;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

public class ForumDialog extends BasePage {

	public ForumDialog(SdkBaseDialog parent) {
		super(parent);
		setContentView(MResource.getLayoutId(context, "hd_layout_forum"));
	}

	@Override
	protected void initView() {
		setTitle("前往论坛");
		findView(MResource.getId(context, "hd_btn_go_forum_now"))
				.setOnClickListener(new ForumOpenListener(this));

		findView(MResource.getId(context, "hd_btn_go_forum_later"))
				.setOnClickListener(new ForumLaterListener(this));

		getHeaderView()
				.findViewById(MResource.getId(context, "hd_btn_close"))
				.setVisibility(View.GONE);

		getHeaderView().findViewById(MResource.getId(context, "hd_btn_back"))
				.setVisibility(View.GONE);
	}
}
