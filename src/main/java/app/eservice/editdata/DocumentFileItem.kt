/*
 * Models a document file record with the same five JSON keys and empty-string defaults as
 * DataFileItem, kept as its own type.
 */
package app.eservice.editdata

import com.google.gson.annotations.SerializedName

data class DocumentFileItem(
    @SerializedName("uploaded_by") val uploadedBy: String = "",
    @SerializedName("file_path") val filePath: String = "",
    @SerializedName("doc_name") val docName: String = "",
    @SerializedName("create_date") val createDate: String = "",
    @SerializedName("update_date") val updateDate: String = ""
)
