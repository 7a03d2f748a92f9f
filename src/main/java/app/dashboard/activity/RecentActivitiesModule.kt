/*
 * Declares an empty Dagger module for recent activities; it adds no bindings.
 */
package app.dashboard.activity

import dagger.Module

@Module
abstract class RecentActivitiesModule
