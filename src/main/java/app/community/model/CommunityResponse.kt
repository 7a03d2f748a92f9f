package app.community.model

import b.e.d.u.c_2

/**
 * Envelope for a list of items; the list and each entry may be null.
 */
data class CommunityResponse(

	@field:c_2("result")
	var result: List<ResultItem?>? = null,

	@field:c_2("message")
	var message: String? = null,

	@field:c_2("status")
	var status: Int = 0
)
