package app.chat

/**
 * The host of a chat list; ChatAdapter is handed one with its rows.
 */
interface ChatClickListener
