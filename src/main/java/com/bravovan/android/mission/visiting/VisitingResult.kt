package com.bravovan.android.mission.visiting

import androidx.annotation.Keep
import b.e.d.u.a_2
import b.e.d.u.c_2

/**
 * Every field but epocTime has a default, so code that builds one directly must pass epocTime.
 * checked is the only var, and as a constructor property it takes part in the generated equals and
 * hashCode, so toggling it changes equality and the hash of an instance held in a set or map. The
 * flag fields use mixed types: isClose is Int, typeOfCustomer is Boolean, and isRead, isReject and
 * isConvert are String. Comparisons must match each field's type.
 */
@Keep
data class VisitingResult(
    @c_2("identification_types")
    val identificationTypes: String = "",
    @c_2("note")
    val note: String = "",
    @c_2("export_entry_no")
    val exportEntryNo: String = "",
    @c_2("identification_number")
    val identificationNumber: String = "",
    @c_2("case_title")
    val caseTitle: String = "",
    @c_2("import_entry_no")
    val importEntryNo: String = "",
    @c_2("createdate")
    val createdate: String = "",
    @c_2("follow_up_employee")
    val followUpEmployee: String = "",
    @c_2("branch")
    val branch: String = "",
    @c_2("session_time")
    val sessionTime: String = "",
    @c_2("upload_file")
    val uploadFile: String = "",
    @c_2("is_read")
    val isRead: String = "",
    @c_2("session_end_time")
    val sessionEndTime: String = "",
    @c_2("on_review")
    val onReview: String = "",
    @c_2("updatedate")
    val updatedate: String = "",
    @c_2("case_id")
    val caseId: String = "",
    @c_2("case_number")
    val caseNumber: String = "",
    @c_2("opponent_full_name")
    val opponentFullName: String = "",
    @c_2("id")
    val id: String = "",
    @c_2("entry_no")
    val entryNo: String = "",
    @c_2("department")
    val department: String = "",
    @c_2("is_dialog_close")
    val isDialogClose: String = "",
    @c_2("court_name")
    val courtName: String = "",
    @c_2("client_name")
    val clientName: String = "",
    @c_2("responsible_employee")
    val responsibleEmployee: String = "",
    @c_2("session_number")
    val sessionNumber: String = "",
    @c_2("report_file")
    val reportFile: String = "",
    @c_2("decision")
    val decision: String = "",
    @c_2("session_date")
    val sessionDate: String = "",
    @c_2("is_reject")
    val isReject: String = "",
    @c_2("type_of_customer")
    val typeOfCustomer: Boolean = false,
    @c_2("session_code")
    val sessionCode: String = "",
    @c_2("is_close")
    val isClose: Int = 0,
    @c_2("mission_file")
    val missionFile: String = "",
    @c_2("user_id")
    val userId: String = "",
    @c_2("client_file_number")
    val clientFileNumber: String = "",
    @c_2("report")
    val report: String = "",
    @c_2("session_end_date")
    val sessionEndDate: String = "",
    @c_2("is_convert")
    val isConvert: String = "",
    @c_2("other_identification_types")
    val otherIdentificationTypes: String = "",
    @c_2("judge_name")
    val judgeName: String = "",
    @c_2("subject")
    val subject: String = "",
    @c_2("status")
    val status: String = "",
    @c_2("meeting_type")
    val meetingType: String = "",
    @c_2("epoc_time")
    val epocTime: Long,
    @c_2("close_date")
    val closeDate: String = "",
    @a_2
    var checked: Boolean = false

)
