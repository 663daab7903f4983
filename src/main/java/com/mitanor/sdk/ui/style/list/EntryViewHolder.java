package com.mitanor.sdk.ui.style.list;

import android.view.View;

/**
 * Base for typed rows. All hooks do nothing, so subclasses override only what they use.
 */
public class EntryViewHolder<Item> extends BaseViewHolder {

	public EntryViewHolder(View view) {
		super(view);
	}

	public void bindItem(Item item ) {

	}

	public void bindItemWithStatic(Item item, String selectedCouponsId, String connectedParam) {

	}

	public void isSameDataNext(boolean isNext) {

	}

	public void onRecycle() {

	}

	public void setPosition(int position) {

	}
}
