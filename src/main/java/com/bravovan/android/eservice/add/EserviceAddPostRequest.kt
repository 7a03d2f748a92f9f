/*
 * Holds the input for adding an e-service post: client and case details as nullable strings, plus
 * three non-null FileWithType arrays (docFile, dataFile, audFile), so a caller can send an empty
 * array but never null.
 */
package com.bravovan.android.eservice.add

import androidx.annotation.Keep
import app.eservice.editpost.FileWithType

@Keep
data class EserviceAddPostRequest(
    var customerId: String?,
    var idNumber: String?,
    var idtype: String?,
    var clientname: String?,
    var clientFileNumber: String?,
    var contractNumber: String?,
    var branch: String?,
    var serviceTypes: String?,
    var caseType:String?,
    var caseDate: String?,
    var caseStartDate: String?,
    var note: String?,
    var docId: String?,
    var caseNumber: String?,
    var docFile: Array<FileWithType>,
    var dataFile: Array<FileWithType>,
    var audFile: Array<FileWithType>
)
