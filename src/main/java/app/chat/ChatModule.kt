/*
 * Dagger module for the chat feature; it declares no bindings.
 */
package app.chat

import dagger.Module

@Module
abstract class ChatModule {

}
