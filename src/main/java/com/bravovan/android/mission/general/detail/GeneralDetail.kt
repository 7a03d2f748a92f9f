/*
 * Holds one record of a mission's detail as Gson deserializes it from JSON, where each
 * @SerializedName gives the exact JSON key that fills the property beside it. Every property
 * except missionFile is a String defaulting to "", so dates, times, numbers, ids and flag-like
 * fields such as isRead, isClose or isReject all arrive as raw text, and callers must parse or
 * compare them as strings. missionFile is the only list and the only nullable property, and it
 * defaults to null rather than an empty list. The class holds no logic and no shared state, so its
 * instances can be built directly or via Gson in any order. Being a data class, it derives equals,
 * hashCode, toString and copy from every constructor property, so two instances compare equal only
 * when all of the properties listed here match.
 */
package com.bravovan.android.mission.general.detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GeneralDetail(
    @SerializedName("case_title")
    val caseTitle: String = "",
    @SerializedName("import_entry_no")
    val importEntryNo: String = "",
    @SerializedName("createdate")
    val createdate: String = "",
    @SerializedName("branch")
    val branch: String = "",
    @SerializedName("upload_file")
    val uploadFile: String = "",
    @SerializedName("is_read")
    val isRead: String = "",
    @SerializedName("on_review")
    val onReview: String = "",
    @SerializedName("updatedate")
    val updatedate: String = "",
    @SerializedName("objection_date")
    val objectionDate: String = "",
    @SerializedName("case_id")
    val caseId: String = "",
    @SerializedName("verdict_date")
    val verdictDate: String = "",
    @SerializedName("case_number")
    val caseNumber: String = "",
    @SerializedName("opponent_full_name")
    val opponentFullName: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("entry_no")
    val entryNo: String = "",
    @SerializedName("is_dialog_close")
    val isDialogClose: String = "",
    @SerializedName("session_number")
    val sessionNumber: String = "",
    @SerializedName("case_date")
    val caseDate: String = "",
    @SerializedName("session_date")
    val sessionDate: String = "",
    @SerializedName("is_reject")
    val isReject: String = "",
    @SerializedName("type_of_customer")
    val typeOfCustomer: String = "",
    @SerializedName("referral_date")
    val referralDate: String = "",
    @SerializedName("is_close")
    val isClose: String = "",
    @SerializedName("verdict_number")
    val verdictNumber: String = "",
    @SerializedName("general_type")
    val generalType: String = "",
    @SerializedName("objection_number")
    val objectionNumber: String = "",
    @SerializedName("case_start_date")
    val caseStartDate: String = "",
    @SerializedName("mission_file")
    val missionFile: List<String>? = null,
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("client_file_number")
    val clientFileNumber: String = "",
    @SerializedName("service_types")
    val serviceTypes: String = "",
    @SerializedName("is_convert")
    val isConvert: String = "",
    @SerializedName("total_of_case_number")
    val totalOfCaseNumber: String = "",
    @SerializedName("judge_name")
    val judgeName: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("identification_types")
    val identificationTypes: String = "",
    @SerializedName("note")
    val note: String = "",
    @SerializedName("export_entry_no")
    val exportEntryNo: String = "",
    @SerializedName("identification_number")
    val identificationNumber: String = "",
    @SerializedName("court_number")
    val courtNumber: String = "",
    @SerializedName("follow_up_employee")
    val followUpEmployee: String = "",
    @SerializedName("session_time")
    val sessionTime: String = "",
    @SerializedName("session_end_time")
    val sessionEndTime: String = "",
    @SerializedName("court_address")
    val courtAddress: String = "",
    @SerializedName("opponent_lawyer")
    val opponentLawyer: String = "",
    @SerializedName("department")
    val department: String = "",
    @SerializedName("court_name")
    val courtName: String = "",
    @SerializedName("client_name")
    val clientName: String = "",
    @SerializedName("responsible_employee")
    val responsibleEmployee: String = "",
    @SerializedName("report_file")
    val reportFile: String = "",
    @SerializedName("other_service_types")
    val otherServiceTypes: String = "",
    @SerializedName("decision")
    val decision: String = "",
    @SerializedName("case_code")
    val caseCode: String = "",
    @SerializedName("session_code")
    val sessionCode: String = "",
    @SerializedName("case_type")
    val caseType: String = "",
    @SerializedName("referral_number")
    val referralNumber: String = "",
    @SerializedName("contract_number")
    val contactNumber: String = "",
    @SerializedName("opponent_note")
    val opponentNote: String = "",
    @SerializedName("opponent_phone")
    val opponentPhone: String = "",
    @SerializedName("case_status")
    val caseStatus: String = "",
    @SerializedName("report")
    val report: String = "",
    @SerializedName("session_end_date")
    val sessionEndDate: String = "",
    @SerializedName("other_identification_types")
    val otherIdentificationTypes: String = "",
    @SerializedName("customers_id")
    val customersId: String = "",
    @SerializedName("subject")
    val subject: String = "",
    @SerializedName("referral_title")
    val referralTitle: String = ""
)
