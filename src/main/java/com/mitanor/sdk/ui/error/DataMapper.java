/*
 * Rx map step for the item list request, turning each Response into its Data body with
 * ApiClient.unwrap before ItemListSuccessAction receives it.
 */
package com.mitanor.sdk.ui.error;

import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;
import com.mitanor.sdk.data.model.Data;

import rx.functions.Func1;

class DataMapper implements Func1 {
	final ItemListDialog itemList;

	DataMapper (ItemListDialog itemList) {
		this.itemList = itemList;
	}


	public Object call(Object t) {
		return this.toData((Response)t);
	}

	public Data toData(Response<Data> response) {
		return ApiClient.unwrap(response);
	}
}
