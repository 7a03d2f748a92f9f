/*
 * Declares no bindings; listing it in the component adds nothing.
 */
package app.di

import dagger.Module

@Module
abstract class BaseModule
