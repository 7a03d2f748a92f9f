/*
 * Carries the user id for an e-service fetch. Equals and hashCode depend only on that id, so two
 * requests with the same id are equal.
 */
package app.eservice

class EserviceRequest constructor(private val userid: String) {

    fun getUserId(): String {
        return userid
    }

    override fun equals(o: Any?) = when {
        this === o -> true
        o !is EserviceRequest -> false
        else -> userid == o.userid
    }

    override fun hashCode() = userid.hashCode()

    override fun toString(): String =
        "EserviceRequest(userid=$userid)"

}
