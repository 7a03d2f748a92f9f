/*
 * Wraps the email and exposes it as a one-entry map keyed email.
 */
package app.forgotpassword

data class ForgotPasswordRequest(var email: String)

{
    fun toMap(): HashMap<String, String> {
        return hashMapOf(Pair("email", email))
    }
}
