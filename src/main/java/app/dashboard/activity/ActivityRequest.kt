package app.dashboard.activity

/**
 * Holds only the user id that ActivityDataRepository sends.
 */
data class ActvityRequest(var userid: String)
