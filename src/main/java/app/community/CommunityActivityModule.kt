/*
 * Declares a Dagger module with no bindings of its own.
 */
package app.community

import dagger.Module

@Module
abstract class CommunityActivityModule {
}
