/*
 * Holds the user id, OTP and new password and converts them into the keyed fields the API call
 * expects.
 */
package app.verifypassword

data class VerifypasswordRequest(
    var userid: String,
    var otp: String,
    var password: String
) {
    fun toMap(): HashMap<String, String> {
        return hashMapOf(
            "user_id" to userid,
            "otp" to otp,
            "password" to password
        )
    }
}
