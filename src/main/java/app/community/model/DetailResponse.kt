/*
 * Gson envelope for a single-item reply: one nullable ResultItem, a message and a status that
 * defaults to 0.
 */
package app.community.model

import com.google.gson.annotations.SerializedName

data class DetailResponse(

	@field:SerializedName("result")
	var result: ResultItem? = null,

	@field:SerializedName("message")
	var message: String? = null,

	@field:SerializedName("status")
	var status: Int = 0
)
