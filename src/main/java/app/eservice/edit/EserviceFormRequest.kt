/*
 * Carries the user id that the edit form repository sends to getAddEserviceForm.
 */
package app.eservice.edit

data class EserviceFormRequest(var userid: String)
