/*
 * Dagger module for the writing detail screen; it declares no bindings.
 */
package app.writing.detail

import dagger.Module

@Module
abstract class WritingDetailModule {
}
