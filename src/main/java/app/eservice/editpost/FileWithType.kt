/*
 * Pairs a file to upload with its MIME type, which may be null.
 */
package app.eservice.editpost

import java.io.File

data class FileWithType(val file: File, val type: String?)
