/*
 * Response holding a status, message and an optional list of ChatResult.
 */
package com.bravovan.android.chat

import androidx.annotation.Keep
import app.chat.ChatResult

@Keep
data class ChatResponse(val status: Int?, val message: String?, val result: List<ChatResult>?)
