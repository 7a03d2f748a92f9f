/*
 * Declares a Dagger module for e-service fragments, holding no bindings.
 */
package app.eservice.dashboard

import dagger.Module

@Module
abstract class EserviceFragmentModule {

}
