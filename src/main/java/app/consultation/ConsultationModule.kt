/*
 * Declares an empty Dagger module with no bindings or providers.
 */
package app.consultation

import dagger.Module

@Module
abstract class ConsultationModule {
}
