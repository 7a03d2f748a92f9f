/*
 * Carries the id that the repository passes to getEserviceEditData.
 */
package app.eservice.editdata

data class EserviceEditDataRequest(
    var id: String
)
