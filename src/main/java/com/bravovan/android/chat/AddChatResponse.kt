/*
 * Response holding a status, message and a plain string result.
 */
package com.bravovan.android.chat

import androidx.annotation.Keep

@Keep
data class AddChatResponse(val status: Int?, val message: String?, val result:String?)
