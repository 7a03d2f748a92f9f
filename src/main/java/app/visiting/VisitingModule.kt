package app.visiting

import dagger.Module

/**
 * Visiting module
 */
@Module
abstract class VisitingModule {

}
