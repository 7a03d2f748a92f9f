/*
 * Holds a user id and turns it into the query map for the visiting call.
 */
package app.visiting

/**
 * Request class for Visiting
 */
data class VisitingRequest internal constructor(private val userid: String) {
    fun toQueryMap(): HashMap<String, String> {
        return HashMap<String, String>().also {
            it["user_id"] = userid
        }
    }
}
