package com.bravovan.android.eservice.edit.post

import androidx.annotation.Keep

import app.eservice.editpost.Stub
import b.e.d.u.c_2

/**
 * Kept out of code shrinking so the field names stay intact; every field may be null.
 */
@Keep
data class EserviceFileUploadResponse(
    val status: Int?,
    val message: String?,
    @c_2("result")
    val type: Stub?
)
