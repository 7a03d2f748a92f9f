/*
 * Dagger module for the detail feature, with no bindings of its own.
 */
package app.eservice.detail

import dagger.Module

@Module
abstract class EserviceDetailModule
