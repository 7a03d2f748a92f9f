package app.di

import dagger.Module

/**
 * Contributes an injector for each activity, fragment and service that asks for injection.
 */
@Module
abstract class ActivityBindingModule
