/*
 * Generic holder base whose binding and lifecycle hooks all do nothing, so a subclass overrides
 * only the ones it needs.
 */
package com.mitanor.sdk.ui.style.list;

import android.view.View;

public class EntryViewHolder<T> extends BaseViewHolder {

	public EntryViewHolder(View view) {
		super(view);
	}

	public void bindItem(T item ) {

	}

	public void bindItemWithStatic(T item, String selectedCouponsId, String connectedParam) {

	}

	public void isSameDataNext(boolean isNext) {

	}

	public void onRecycle() {

	}

	public void setPosition(int position) {

	}
}
