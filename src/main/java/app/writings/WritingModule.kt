/*
 * Declares an empty Dagger module for the writings package; it binds nothing.
 */
package app.writings

import dagger.Module

@Module
abstract class WritingModule {

}
