/*
 * Request passed through the use case to the repository's fetchDetail.
 */
package app.writing.detail

data class WritingDetailRequest(
    val detailid :String
)
