/*
 * Declares a Dagger module for the general feature with no bindings.
 */
package app.general

import dagger.Module

@Module
abstract class GeneralModule {
}
