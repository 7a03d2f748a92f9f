/*
 * Declares a Dagger module with no bindings of its own.
 */
package app.wallet.telr

import dagger.Module

@Module
abstract class TelrModule
