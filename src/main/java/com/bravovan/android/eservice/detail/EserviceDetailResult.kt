/*
 * Holds one case's details parsed from JSON by Gson: plain text fields plus nullable lists of
 * attached file records. Each @SerializedName ties a property to its JSON key, so Kotlin names can
 * differ, as contactNumber reads contract_number.
 */
package com.bravovan.android.eservice.detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EserviceDetailResult(
    @SerializedName("identification_types")
    val identificationTypes: String = "",
    @SerializedName("report_file")
    val reportFile: List<ReportFileItem>? = null,
    @SerializedName("note")
    val note: String = "",
    @SerializedName("data_file")
    val dataFile: List<DataFileItem>? = null,
    @SerializedName("identification_number")
    val identificationNumber: String = "",
    @SerializedName("case_date")
    val caseDate: String = "",
    @SerializedName("referrals_file")
    val referralsFile: List<ReferralsFileItem>? = null,
    @SerializedName("contract_file")
    val contractFile: List<ContractFileItem>? = null,
    @SerializedName("case_type")
    val caseType: String = "",
    @SerializedName("branch")
    val branch: String = "",
    @SerializedName("contract_number")
    val contactNumber: String = "",
    @SerializedName("court_file")
    val courtFile: List<CourtFileItem>? = null,
    @SerializedName("case_start_date")
    val caseStartDate: String = "",
    @SerializedName("client_file_number")
    val clientFileNumber: String = "",
    @SerializedName("audio_file")
    val audioFile: List<AudioFileItem>? = null,
    @SerializedName("case_id")
    val caseId: String = "",
    @SerializedName("service_types")
    val serviceTypes: String = "",
    @SerializedName("case_number")
    val caseNumber: String = "",
    @SerializedName("document_file")
    val documentFile: List<DocumentFileItem>? = null,
    @SerializedName("client_name")
    val clientName: String = ""
)
