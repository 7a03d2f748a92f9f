/*
 * Holds one wallet record as Gson reads it from JSON, with each SerializedName key mapped onto a
 * property. Every value except tax_per stays a string, amounts and dates included, so callers must
 * parse them as needed. tax_per is a nullable Float. Only checked is mutable, so a record's
 * selection can change after parsing while the rest stays fixed.
 */
package app.wallet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also adds a no-argument constructor, and keys absent
 * from the JSON keep these defaults.
 */
data class WalletResult(
    @SerializedName("due_time") val dueTime: String = "",
    @SerializedName("main_invoice_no") val mainInvoiceNo: String = "",
    @SerializedName("invoice_title") val invoiceTitle: String = "",
    @SerializedName("financial_payments") val financialPayments: String = "",
    @SerializedName("invoice_no") val invoiceNo: String = "",
    @SerializedName("payment_status") val paymentStatus: String = "",
    @SerializedName("file_url") val fileUrl: String = "",
    @SerializedName("due_date") val dueDate: String = "",
    @SerializedName("is_close") val isClose: String = "",
    @SerializedName("created_by") val createdBy: String = "",
    @SerializedName("update_date") val updateDate: String = "",
    @SerializedName("main_total") val mainTotal: String = "",
    @SerializedName("total") val total: String = "",
    @SerializedName("subtotal") val subtotal: String = "",
    @SerializedName("case_id") val caseId: String = "",
    @SerializedName("report") val report: String = "",
    @SerializedName("invoice_id") val invoiceId: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("create_date") val createDate: String = "",
    @SerializedName("customers_id") val customersId: String = "",
    @SerializedName("status") val status: String = "",
    @SerializedName("tax_per") val taxPer: Float? = 0f,

    @Expose
    var checked : Boolean = false
)
