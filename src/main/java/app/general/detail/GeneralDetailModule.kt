/*
 * An empty Dagger module: it declares no bindings or provisions of its own.
 */
package app.general.detail

import dagger.Module

@Module
abstract class GeneralDetailModule
