/*
 * Declares an empty Dagger module for the dashboard; it adds no bindings.
 */
package app.dashboard

import dagger.Module

@Module
abstract class DashboardModule {
}
