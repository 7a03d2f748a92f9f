package app.community.model

import b.e.d.u.c_2

/**
 * Same envelope as CommunityResponse, but it carries one nullable ResultItem.
 */
data class DetailResponse(

	@field:c_2("result")
	var result: ResultItem? = null,

	@field:c_2("message")
	var message: String? = null,

	@field:c_2("status")
	var status: Int = 0
)
