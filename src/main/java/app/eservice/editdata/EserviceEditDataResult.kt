/*
 * Holds the edit-form data for an e-service case as Gson maps it from JSON, and lets it travel
 * between Android components as a Parcelable. Every property is nullable and mutable, so a key
 * missing from the JSON leaves its property null. A String key such as select_branch sits beside a
 * list key such as branch, so the class carries both a single value and a list for the same
 * subject. writeToParcel and the Parcel constructor are paired through the CREATOR companion,
 * which Android calls to rebuild the object on the receiving side.
 */
package app.eservice.editdata

import android.os.Parcel
import android.os.Parcelable
import app.eservice.edit.ServiceTypesItem
import com.google.gson.annotations.SerializedName
import com.bravovan.android.eservice.detail.AudioFileItem
import com.bravovan.android.eservice.detail.ContractFileItem
import com.bravovan.android.eservice.detail.CourtFileItem
import com.bravovan.android.eservice.detail.ReferralsFileItem
import com.bravovan.android.eservice.edit.ReportFileItem
import com.bravovan.android.eservice.edit.model.BranchItem

data class EserviceEditDataResult(

       @SerializedName("identification_types") var identificationTypes: String?,

       @SerializedName("report_file") var reportFile: List<ReportFileItem>?,

       @SerializedName("note") var note: String?,

       @SerializedName("data_file") var dataFile: List<DataFileItem>?,

       @SerializedName("identification_number") var identificationNumber: String?,

       @SerializedName("case_date") var caseDate: String?,

       @SerializedName("referrals_file") var referralsFile: List<ReferralsFileItem>?,

       @SerializedName("contract_file") var contractFile: List<ContractFileItem>?,

       @SerializedName("select_case_type") var caseType: String?,

       @SerializedName("select_branch") var branch: String?,

       @SerializedName("contract_number") var contactNumber: String?,

       @SerializedName("court_file") var courtFile: List<CourtFileItem>?,

       @SerializedName("case_start_date") var caseStartDate: String?,

       @SerializedName("client_file_number") var clientFileNumber: String?,

       @SerializedName("audio_file") var audioFile: List<AudioFileItem>?,

       @SerializedName("case_id") var caseId: String?,

       @SerializedName("select_service_types") var serviceTypes: String?,

       @SerializedName("case_number") var caseNumber: String?,

       @SerializedName("document_file") var documentFile: List<DocumentFileItem>?,

       @SerializedName("doc_id") var docId: String?,

       @SerializedName("client_name") var clientName: String?,

       @SerializedName("branch") var brancheslist: List<BranchItem>?,

       @SerializedName("service_types") var serviceTypeslist: List<ServiceTypesItem>?,

       @SerializedName("case_type") var caseTypelist: List<CaseTypeItem>?): Parcelable {
       constructor(parcel: Parcel) : this(
              identificationTypes = parcel.readString(),
              TODO("reportFile"),
              TODO("note"),
              TODO("dataFile"),
              TODO("identificationNumber"),
              TODO("caseDate"),
              TODO("referralsFile"),
              TODO("contractFile"),
              TODO("selectCaseType"),
              TODO("selectBranch"),
              TODO("contractNumber"),
              TODO("courtFile"),
              TODO("caseStartDate"),
              TODO("clientFileNumber"),
              TODO("audioFile"),
              TODO("caseId"),
              TODO("selectServiceTypes"),
              TODO("caseNumber"),
              TODO("documentFile"),
              TODO("docId"),
              TODO("clientName"),
              TODO("branch"),
              TODO("serviceTypes"),
              TODO("caseType")
       ) {
       }

       // Writes only the fourteen String properties, in this fixed order, and none of the ten list
       // properties, so list contents do not travel in the parcel. A Parcel is read back by
       // position, so any reader must take the strings in exactly this sequence.
       override fun writeToParcel(parcel: Parcel, flags: Int) {
              parcel.writeString(identificationTypes)
              parcel.writeString(note)
              parcel.writeString(identificationNumber)
              parcel.writeString(caseDate)
              parcel.writeString(caseType)
              parcel.writeString(branch)
              parcel.writeString(contactNumber)
              parcel.writeString(caseStartDate)
              parcel.writeString(clientFileNumber)
              parcel.writeString(caseId)
              parcel.writeString(serviceTypes)
              parcel.writeString(caseNumber)
              parcel.writeString(docId)
              parcel.writeString(clientName)
       }

       // Zero means the parcel carries no file descriptors, as the Parcelable contract defines it.
       override fun describeContents(): Int {
              return 0
       }

       // Android finds a Parcelable's creator through a static field named CREATOR; a companion
       // object with that name supplies it, and createFromParcel hands the parcel to the secondary
       // constructor.
       companion object CREATOR : Parcelable.Creator<EserviceEditDataResult> {
              override fun createFromParcel(parcel: Parcel): EserviceEditDataResult {
                     return EserviceEditDataResult(parcel)
              }

              /**
               * Returns an array of the requested size with every slot null, for the framework to
               * fill.
               */
              override fun newArray(size: Int): Array<EserviceEditDataResult?> {
                     return arrayOfNulls(size)
              }
       }
}
