/*
 * A Dagger module for the edit-profile package that declares no bindings of its own.
 */
package app.profile.edit

import dagger.Module

@Module
abstract class EditProfileModule
