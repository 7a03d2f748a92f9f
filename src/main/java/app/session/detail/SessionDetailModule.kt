/*
 * Dagger module for the session detail screen; it declares no bindings.
 */
package app.session.detail

import dagger.Module

@Module
abstract class SessionDetailModule {

}
