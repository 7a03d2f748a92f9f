/*
 * Pairs the requested type with an item id; either may be null.
 */
package app.community.detail

data class Request(val req: String?, val id: String?)
