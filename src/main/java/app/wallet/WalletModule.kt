/*
 * Dagger module with no bindings; including it adds nothing to the graph.
 */
package app.wallet

import dagger.Module

@Module
abstract class WalletModule
