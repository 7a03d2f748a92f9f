/*
 * Dagger module for this screen; it declares no bindings.
 */
package app.verifypassword

import dagger.Module

@Module
abstract class VerifypasswordModule {
}
