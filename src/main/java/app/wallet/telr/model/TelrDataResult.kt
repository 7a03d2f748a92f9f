package app.wallet.telr.model

import b.e.d.u.c_2

/**
 * Every field is a non-null val with a default, so equals and hashCode need no null checks and
 * instances are immutable. Only amount and userId are public. The rest are read through the
 * aliases below.
 */
class TelrDataResult(

        @c_2("bill_city")
        private val billCity: String = "",

        @c_2("amount")
        val amount: String = "",

        @c_2("bill_fname")
        private val billFname: String = "",

        @c_2("bill_zip")
        private val billZip: String = "",

        @c_2("bill_tel")
        private val billTel: String = "",

        @c_2("bill_email")
        private val billEmail: String = "",

        @c_2("ivp_lang")
        private val ivpLang: String = "",

        @c_2("bill_region")
        private val billRegion: String = "",

        @c_2("ivp_desc")
        private val ivpDesc: String = "",

        @c_2("bill_country")
        private val billCountry: String = "",

        @c_2("ivp_currency")
        private val ivpCurrency: String = "",

        @c_2("user_id")
        val userId: String = "",

        @c_2("bill_sname")
        private val billSname: String = "",

        @c_2("bill_addr2")
        private val billAddr1: String = "",

        @c_2("bill_addr1")
        private val billAddr2: String = "",

        @c_2("ivp_mode")
        private val ivpMode: String = ""
) {

    /**
     * Read-only aliases. Each returns its stored field unchanged, under the name used when filling
     * the payment request.
     */
    val addressLine1 get() = billAddr1
    val addressLine2 get() = billAddr2
    val city get() = billCity
    val country get() = billCountry
    val email get() = billEmail
    val firstName get() = billFname
    val region get() = billRegion
    val lastName get() = billSname
    val currency get() = ivpCurrency
    val description get() = ivpDesc
    val language get() = ivpLang
    val testMode get() = ivpMode

    /**
     * Compares all sixteen fields, including billZip and billTel, which have no alias.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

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

    /**
     * Uses the same sixteen fields as equals, so equal objects hash equally. Keep both lists in
     * step when adding a field.
     */
    override fun hashCode(): Int {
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
        return "TelrDataResult(billCity=$billCity, amount=$amount, billFname=$billFname, billZip=$billZip, billTel=$billTel, billEmail=$billEmail, ivpLang=$ivpLang, billRegion=$billRegion, ivpDesc=$ivpDesc, billCountry=$billCountry, ivpCurrency=$ivpCurrency, userId=$userId, billSname=$billSname, billAddr1=$billAddr1, billAddr2=$billAddr2, ivpMode=$ivpMode)"
    }
}
