/*
 * Carries the user id that the detail repository sends as id.
 */
package app.eservice.detail

data class EserviceDetailRequest(
    var userid: String
)
