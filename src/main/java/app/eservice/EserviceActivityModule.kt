/*
 * Empty Dagger module that declares no bindings, so including it adds nothing.
 */
package app.eservice

import dagger.Module

@Module
abstract class EserviceActivityModule {
}
