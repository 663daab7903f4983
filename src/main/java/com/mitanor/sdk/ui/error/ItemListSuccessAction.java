package com.mitanor.sdk.ui.error;

import com.mitanor.sdk.data.model.Data;

import rx.functions.Action1;

/**
 * Success callback for the item list request: it hides loading, then hands the Data's list to
 * showItems for display.
 */
class ItemListSuccessAction implements Action1 {
	final ItemListDialog itemList;

	ItemListSuccessAction (ItemListDialog itemList) {
		this.itemList = itemList;
	}


	public void call(Object t) {
		this.itemList.hideLoading();
		this.itemList.showItems(((Data)t).list);
	}
}
