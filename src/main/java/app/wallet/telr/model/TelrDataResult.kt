/*
 * Carries the billing and transaction details of a payment, keyed by the server's JSON names. Most
 * fields are private and are read through alias getters, which the fragment copies into the SDK
 * request. Equality, hashing and toString cover all sixteen fields.
 */
package app.wallet.telr.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to "", so Kotlin also emits a no-argument constructor. amount and
 * userId are public as they stand; billZip has no alias and is read only in equals, hashCode and
 * toString.
 */
class TelrDataResult(

        @SerializedName("bill_city")
        private val billCity: String = "",

        @SerializedName("amount")
        val amount: String = "",

        @SerializedName("bill_fname")
        private val billFname: String = "",

        @SerializedName("bill_zip")
        private val billZip: String = "",

        @SerializedName("bill_tel")
        private val billTel: String = "",

        @SerializedName("bill_email")
        private val billEmail: String = "",

        @SerializedName("ivp_lang")
        private val ivpLang: String = "",

        @SerializedName("bill_region")
        private val billRegion: String = "",

        @SerializedName("ivp_desc")
        private val ivpDesc: String = "",

        @SerializedName("bill_country")
        private val billCountry: String = "",

        @SerializedName("ivp_currency")
        private val ivpCurrency: String = "",

        @SerializedName("user_id")
        val userId: String = "",

        @SerializedName("bill_sname")
        private val billSname: String = "",

        @SerializedName("bill_addr1")
        private val billAddr1: String = "",

        @SerializedName("bill_addr2")
        private val billAddr2: String = "",

        @SerializedName("ivp_mode")
        private val ivpMode: String = ""
) {

    /**
     * Each alias is a computed getter over its private field, so it always returns the value that
     * was parsed or passed in.
     */
    val addressLine1 get() = billAddr1
    val addressLine2 get() = billAddr2
    val city get() = billCity
    val country get() = billCountry
    val email get() = billEmail
    val phone get() = billTel
    val firstName get() = billFname
    val region get() = billRegion
    val lastName get() = billSname
    val currency get() = ivpCurrency
    val description get() = ivpDesc
    val language get() = ivpLang
    /**
     * The raw ivp_mode string, copied unchanged into the transaction's test field.
     */
    val testMode get() = ivpMode

    /**
     * Compares all sixteen fields, including billZip, which has no alias.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Kotlin classes are final by default, so this check matches only TelrDataResult itself;
        // strings are then compared by content.
        if (other !is TelrDataResult) return false

        return billCity == other.billCity &&
                amount == other.amount &&
                billFname == other.billFname &&
                billZip == other.billZip &&
                billTel == other.billTel &&
                billEmail == other.billEmail &&
                ivpLang == other.ivpLang &&
                billRegion == other.billRegion &&
                ivpDesc == other.ivpDesc &&
                billCountry == other.billCountry &&
                ivpCurrency == other.ivpCurrency &&
                userId == other.userId &&
                billSname == other.billSname &&
                billAddr1 == other.billAddr1 &&
                billAddr2 == other.billAddr2 &&
                ivpMode == other.ivpMode
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order as equals: running value = 31 × running value + field
        // hash, wrapping on Int overflow. When every field is "", each hash is 0, so the result is
        // 0.
        var result = billCity.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + billFname.hashCode()
        result = 31 * result + billZip.hashCode()
        result = 31 * result + billTel.hashCode()
        result = 31 * result + billEmail.hashCode()
        result = 31 * result + ivpLang.hashCode()
        result = 31 * result + billRegion.hashCode()
        result = 31 * result + ivpDesc.hashCode()
        result = 31 * result + billCountry.hashCode()
        result = 31 * result + ivpCurrency.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + billSname.hashCode()
        result = 31 * result + billAddr1.hashCode()
        result = 31 * result + billAddr2.hashCode()
        result = 31 * result + ivpMode.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists every field under its private name, including email, phone and billZip.
        return "TelrDataResult(billCity=$billCity, amount=$amount, billFname=$billFname, billZip=$billZip, billTel=$billTel, billEmail=$billEmail, ivpLang=$ivpLang, billRegion=$billRegion, ivpDesc=$ivpDesc, billCountry=$billCountry, ivpCurrency=$ivpCurrency, userId=$userId, billSname=$billSname, billAddr1=$billAddr1, billAddr2=$billAddr2, ivpMode=$ivpMode)"
    }
}
