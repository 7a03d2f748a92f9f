/*
 * Request for uploading a single non-null file, tagged with customer id, document id and type.
 */
package com.bravovan.android.eservice.edit.post

import androidx.annotation.Keep
import app.eservice.editpost.FileWithType

@Keep
data class EserviceFileUploadPostRequest(
    var customerId: String?,
    var docId: String?,
    var type: String?,
    var docFile : FileWithType
)
