/*
 * Declares an empty Dagger module for the visiting detail screen, with no bindings.
 */
package app.visiting.detail

import dagger.Module

@Module
abstract class VisitingDetailModule{

}
