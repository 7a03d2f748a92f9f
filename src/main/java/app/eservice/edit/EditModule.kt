/*
 * Empty Dagger module for the edit package; it declares no bindings.
 */
package app.eservice.edit

import dagger.Module

@Module
abstract class EditModule 
{
}
