/*
 * Declares a Dagger module that contributes no bindings.
 */
package app.forgotpassword

import dagger.Module

@Module
abstract class ForgotPasswordModule{   
}
