/*
 * Holds one form's data: identification type and number, client file, contract and case numbers,
 * case date, customer and document ids, client name, and lists of service type, case type and
 * branch items.
 */
package com.bravovan.android.eservice.edit

import androidx.annotation.Keep

import app.eservice.edit.ServiceTypesItem
import app.eservice.editdata.CaseTypeItem
import com.google.gson.annotations.SerializedName

import com.bravovan.android.eservice.edit.model.BranchItem

@Keep
data class EserviceFormResult(
    @SerializedName("identification_types") val identificationTypes: String = "",
    @SerializedName("identification_number") val identificationNumber: String = "",
    @SerializedName("client_file_number") val clientFileNumber: String = "",
    @SerializedName("contract_number") val contractNumber: String = "",
    @SerializedName("service_types") val serviceTypes: List<ServiceTypesItem>? = null,
    @SerializedName("case_type") val caseType: List<CaseTypeItem>? = null,
    @SerializedName("case_number") val caseNumber: String = "",
    @SerializedName("case_date") val caseDate: String = "",
    @SerializedName("customers_id") val customersId: String = "",
    @SerializedName("client_name") val clientName: String = "",
    @SerializedName("doc_id") val docId: String = "",
    @SerializedName("branch") val branch: List<BranchItem>? = null
)
