/*
 * Holds one visiting record decoded from JSON by Gson, with each property bound to its JSON key
 * through @SerializedName rather than its Kotlin name. Almost every value is kept as a String. The
 * exceptions are typeOfCustomer (Boolean), isClose (Int) and epocTime (Long), so those keys must
 * carry values Gson can read as those types. The only mutable property is checked, and it has no
 * @SerializedName.
 */
package com.bravovan.android.mission.visiting

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class VisitingResult(
    @SerializedName("identification_types")
    val identificationTypes: String = "",
    @SerializedName("note")
    val note: String = "",
    @SerializedName("export_entry_no")
    val exportEntryNo: String = "",
    @SerializedName("identification_number")
    val identificationNumber: String = "",
    @SerializedName("case_title")
    val caseTitle: String = "",
    @SerializedName("import_entry_no")
    val importEntryNo: String = "",
    @SerializedName("createdate")
    val createdate: String = "",
    @SerializedName("follow_up_employee")
    val followUpEmployee: String = "",
    @SerializedName("branch")
    val branch: String = "",
    @SerializedName("session_time")
    val sessionTime: String = "",
    @SerializedName("upload_file")
    val uploadFile: String = "",
    @SerializedName("is_read")
    val isRead: String = "",
    @SerializedName("session_end_time")
    val sessionEndTime: String = "",
    @SerializedName("on_review")
    val onReview: String = "",
    @SerializedName("updatedate")
    val updatedate: String = "",
    @SerializedName("case_id")
    val caseId: String = "",
    @SerializedName("case_number")
    val caseNumber: String = "",
    @SerializedName("opponent_full_name")
    val opponentFullName: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("entry_no")
    val entryNo: String = "",
    @SerializedName("department")
    val department: String = "",
    @SerializedName("is_dialog_close")
    val isDialogClose: String = "",
    @SerializedName("court_name")
    val courtName: String = "",
    @SerializedName("client_name")
    val clientName: String = "",
    @SerializedName("responsible_employee")
    val responsibleEmployee: String = "",
    @SerializedName("session_number")
    val sessionNumber: String = "",
    @SerializedName("report_file")
    val reportFile: String = "",
    @SerializedName("decision")
    val decision: String = "",
    @SerializedName("session_date")
    val sessionDate: String = "",
    @SerializedName("is_reject")
    val isReject: String = "",
    @SerializedName("type_of_customer")
    val typeOfCustomer: Boolean = false,
    @SerializedName("session_code")
    val sessionCode: String = "",
    @SerializedName("is_close")
    val isClose: Int = 0,
    @SerializedName("mission_file")
    val missionFile: String = "",
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("client_file_number")
    val clientFileNumber: String = "",
    @SerializedName("report")
    val report: String = "",
    @SerializedName("session_end_date")
    val sessionEndDate: String = "",
    @SerializedName("is_convert")
    val isConvert: String = "",
    @SerializedName("other_identification_types")
    val otherIdentificationTypes: String = "",
    @SerializedName("judge_name")
    val judgeName: String = "",
    @SerializedName("subject")
    val subject: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("meeting_type")
    val meetingType: String = "",
    @SerializedName("epoc_time")
    val epocTime: Long = 0,
    @SerializedName("close_date")
    val closeDate: String = "",
    @Expose
    var checked: Boolean = false

)
