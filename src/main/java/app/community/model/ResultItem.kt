package app.community.model

import b.e.d.u.c_2

/**
 * The constructor defaults are empty strings and id 0, never null.
 */
data class ResultItem(

	@field:c_2("image")
	val image: String = "",

	@field:c_2("link")
	val link: String = "",

	@field:c_2("id")
	val id: Int = 0,

	@field:c_2("title")
	val title: String = "",

	@field:c_2("description")
	val description: String = ""
)
