/*
 * Empty Dagger module for the OTP screen, declaring no bindings.
 */
package app.login.otp

import dagger.Module

@Module
abstract class VerifyOtpModule {
}
