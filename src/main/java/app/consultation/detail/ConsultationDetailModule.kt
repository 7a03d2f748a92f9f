/*
 * Dagger module for the consultation detail screen; it declares no bindings.
 */
package app.consultation.detail

import dagger.Module

@Module
abstract class ConsultationDetailModule {
}
