/*
 * Holds the user id whose activities are requested. As a data class, its equality and hash come
 * from userid alone.
 */
package app.dashboard.activity

data class ActivityRequest(var userid: String)
