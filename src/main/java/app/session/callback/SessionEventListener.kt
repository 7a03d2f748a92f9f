package app.session.callback

/**
 * Session lifecycle notifications, each carrying the affected session's id.
 */
interface SessionEventListener{
    fun onSessionStart(sessionId: String)
    fun onSessionEnd(sessionId: String)
    fun onSessionError(sessionId: String)
}
