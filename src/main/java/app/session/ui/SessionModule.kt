/*
 * An empty Dagger module for the session screen; it declares no bindings.
 */
package app.session.ui

import dagger.Module

@Module
abstract class SessionModule {}
