/*
 * Declares a Dagger module with no bindings of its own.
 */
package app.wallet.payment

import dagger.Module

@Module
abstract class PaymentModule
