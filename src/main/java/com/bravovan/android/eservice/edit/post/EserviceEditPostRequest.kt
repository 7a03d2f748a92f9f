/*
 * Carries an edit submission: text fields for the case plus six separate groups of attached files,
 * each a non-null array of FileWithType.
 */
package com.bravovan.android.eservice.edit.post

import androidx.annotation.Keep
import app.eservice.editpost.FileWithType

/**
 * All fields are vars, so a request can be filled in step by step; because the file fields are
 * arrays, the generated equals and hashCode compare them by reference.
 */
@Keep
data class EserviceEditPostRequest(
    var customerId: String?,
    var caseId: String?,
    var idNumber: String?,
    var idtype: String?,
    var clientname: String?,
    var clientFileNumber: String?,
    var contractNumber: String?,
    var branch: String?,
    var serviceTypes: String?,
    var caseType: String?,

    var caseDate: String?,
    var caseStartDate: String?,
    var note: String?,
    var docId: String?,
    var caseNumber: String?,
    var docFile : Array<FileWithType>,
    var dataFile: Array<FileWithType>,
    var refFile: Array<FileWithType>,
    var contractFile: Array<FileWithType>,
    var courtFile: Array<FileWithType>,
    var audFile: Array<FileWithType>
)
