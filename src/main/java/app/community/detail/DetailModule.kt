/*
 * Dagger module for the detail screen; it declares no bindings of its own.
 */
package app.community.detail

import dagger.Module

@Module
abstract class DetailModule
