/*
 * Carries the user id whose chat messages are fetched.
 */
package app.chat

data class ChatRequest(var userid: String)
