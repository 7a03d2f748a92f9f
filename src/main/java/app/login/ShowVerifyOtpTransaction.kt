package app.login

import androidx.fragment.app.FragmentTransaction
import app.login.otp.VerifyOtpFragment
import com.bravovan.android.R

/**
 * Replaces the frame container's content with the OTP verification screen.
 */
object ShowVerifyOtpTransaction : (FragmentTransaction) -> Unit {
    private fun replaceFragment(transaction: FragmentTransaction) =
        transaction.replace(R.id.frame_container, VerifyOtpFragment())

    override operator fun invoke(transaction: FragmentTransaction) {
        replaceFragment(transaction)
    }
}
