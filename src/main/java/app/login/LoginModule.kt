/*
 * Declares a Dagger module for login with no bindings.
 */
package app.login

import dagger.Module

@Module
abstract class LoginModule {
}
