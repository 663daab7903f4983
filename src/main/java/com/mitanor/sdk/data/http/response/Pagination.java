/*
 * Pagination maps a paged response's JSON counters into int fields by Gson name, and it also
 * carries whatever fields Response defines.
 */
package com.mitanor.sdk.data.http.response;

import com.google.gson.annotations.SerializedName;

public class Pagination extends Response {
	@SerializedName("currentPage")
	public int currentPage;
	
	@SerializedName("perPage")
	public int perPage;
	
	@SerializedName("lastPage")
	public int lastPage;
	
	@SerializedName("total")
	public int total;
}
