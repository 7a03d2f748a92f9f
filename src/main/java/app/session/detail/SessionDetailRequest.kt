package app.session.detail

/**
 * Request class for Session detail
 */
data class SessionDetailRequest internal constructor(val detailid: String)
