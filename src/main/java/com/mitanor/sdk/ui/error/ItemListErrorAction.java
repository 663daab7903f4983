package com.mitanor.sdk.ui.error;

import rx.functions.Action1;

/**
 * Error callback for the item list request; it only hides the loading indicator, shows no list and
 * reports nothing.
 */
class ItemListErrorAction implements Action1 {
	final ItemListDialog itemList;

	ItemListErrorAction (ItemListDialog itemList) {
		this.itemList = itemList;
	}


	public void call(Object t) {
		handleError((Throwable)t);
	}

	public void handleError(Throwable throwable) {
		this.itemList.hideLoading();
	}
}
