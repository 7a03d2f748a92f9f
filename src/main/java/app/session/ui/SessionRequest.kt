/*
 * Holds the user id and builds the request's single user_id parameter from it.
 */
package app.session.ui

data class SessionRequest(
    var userid: String
) {
    fun toParams(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("user_id", userid)
        }
    }
}
