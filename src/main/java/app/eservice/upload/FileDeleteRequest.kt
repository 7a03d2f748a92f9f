/*
 * Holds the file type and id of the file to delete.
 */
package app.eservice.upload

data class FileDeleteRequest(val fileType: String, val id: Int)
