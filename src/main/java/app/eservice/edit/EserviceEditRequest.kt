/*
 * Request for the edit use case, carrying only a user id.
 */
package app.eservice.edit

data class EserviceEditRequest(var userid: String? = null)
