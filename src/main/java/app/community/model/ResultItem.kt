/*
 * One entry that Gson fills from the JSON keys image, link, id, title and description. Missing
 * strings default to empty and a missing id defaults to 0.
 */
package app.community.model

import com.google.gson.annotations.SerializedName

data class ResultItem(

	@field:SerializedName("image")
	val image: String = "",

	@field:SerializedName("link")
	val link: String = "",

	@field:SerializedName("id")
	val id: Int = 0,

	@field:SerializedName("title")
	val title: String = "",

	@field:SerializedName("description")
	val description: String = ""
)
