/*
 * Gson envelope for a list reply: a nullable list of ResultItem entries, a message text and a
 * numeric status that defaults to 0.
 */
package app.community.model

import com.google.gson.annotations.SerializedName

data class CommunityResponse(

	@field:SerializedName("result")
	val result: List<ResultItem>? = null,

	@field:SerializedName("message")
	var message: String? = null,

	@field:SerializedName("status")
	var status: Int = 0
)
