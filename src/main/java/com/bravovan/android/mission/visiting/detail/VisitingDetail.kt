package com.bravovan.android.mission.visiting.detail

import androidx.annotation.Keep
import b.e.d.u.c_2

@Keep
data class VisitingDetail(
    @c_2("case_title")
    val caseTitle: String = "",
    @c_2("import_entry_no")
    val importEntryNo: String = "",
    @c_2("createdate")
    val createdate: String = "",
    @c_2("branch")
    val branch: String = "",
    @c_2("upload_file")
    val uploadFile: String = "",
    @c_2("is_read")
    val isRead: String = "",
    @c_2("on_review")
    val onReview: String = "",
    @c_2("updatedate")
    val updatedate: String = "",
    @c_2("objection_date")
    val objectionDate: String = "",
    @c_2("case_id")
    val caseId: String = "",
    @c_2("verdict_date")
    val verdictDate: String = "",
    @c_2("case_number")
    val caseNumber: String = "",
    @c_2("opponent_full_name")
    val opponentFullName: String = "",
    @c_2("id")
    val id: String = "",
    @c_2("entry_no")
    val entryNo: String = "",
    @c_2("is_dialog_close")
    val isDialogClose: String = "",
    @c_2("session_number")
    val sessionNumber: String = "",
    @c_2("visitor_employee")
    val visitorEmployee: String = "",
    @c_2("case_date")
    val caseDate: String = "",
    @c_2("session_date")
    val sessionDate: String = "",
    @c_2("is_reject")
    val isReject: String = "",
    @c_2("type_of_customer")
    val typeOfCustomer: String = "",
    @c_2("referral_date")
    val referralDate: String = "",
    @c_2("is_close")
    val isClose: String = "",
    @c_2("verdict_number")
    val verdictNumber: String = "",
    @c_2("objection_number")
    val objectionNumber: String = "",
    @c_2("case_start_date")
    val caseStartDate: String = "",
    @c_2("mission_file")
    val missionFile: List<String>?,
    @c_2("user_id")
    val userId: String = "",
    @c_2("client_file_number")
    val clientFileNumber: String = "",
    @c_2("visiting_place")
    val visitingPlace: String = "",
    @c_2("service_types")
    val serviceTypes: String = "",
    @c_2("is_convert")
    val isConvert: String = "",
    @c_2("total_of_case_number")
    val totalOfCaseNumber: String = "",
    @c_2("judge_name")
    val judgeName: String = "",
    @c_2("status")
    val status: String = "",
    @c_2("identification_types")
    val identificationTypes: String = "",
    @c_2("note")
    val note: String = "",
    @c_2("export_entry_no")
    val exportEntryNo: String = "",
    @c_2("identification_number")
    val identificationNumber: String = "",
    @c_2("court_number")
    val courtNumber: String = "",
    @c_2("follow_up_employee")
    val followUpEmployee: String = "",
    @c_2("session_time")
    val sessionTime: String = "",
    @c_2("session_end_time")
    val sessionEndTime: String = "",
    @c_2("court_address")
    val courtAddress: String = "",
    @c_2("opponent_lawyer")
    val opponentLawyer: String = "",
    @c_2("department")
    val department: String = "",
    @c_2("court_name")
    val courtName: String = "",
    @c_2("client_name")
    val clientName: String = "",
    @c_2("responsible_employee")
    val responsibleEmployee: String = "",
    @c_2("who_visit")
    val whoVisit: String = "",
    @c_2("report_file")
    val reportFile: String = "",
    @c_2("other_service_types")
    val otherServiceTypes: String = "",
    @c_2("decision")
    val decision: String = "",
    @c_2("case_code")
    val caseCode: String = "",
    @c_2("session_code")
    val sessionCode: String = "",
    @c_2("case_type")
    val caseType: String = "",
    @c_2("referral_number")
    val referralNumber: String = "",
    @c_2("contract_number")
    val contactNumber: String = "",
    @c_2("opponent_note")
    val opponentNote: String = "",
    @c_2("opponent_phone")
    val opponentPhone: String = "",
    @c_2("case_status")
    val caseStatus: String = "",
    @c_2("report")
    val report: String = "",
    @c_2("session_end_date")
    val sessionEndDate: String = "",
    @c_2("other_identification_types")
    val otherIdentificationTypes: String = "",
    @c_2("meeting_type")
    val meetingType: String = "",
    @c_2("customers_id")
    val customersId: String = "",
    @c_2("subject")
    val subject: String = "",
    @c_2("referral_title")
    val referralTitle: String = ""
)
