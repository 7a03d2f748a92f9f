/*
 * Empty Dagger module with no bindings; it contributes nothing when included.
 */
package app.eservice

import dagger.Module

@Module
abstract class EserviceModule {
}
