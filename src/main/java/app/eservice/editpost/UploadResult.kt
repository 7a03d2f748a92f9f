package app.eservice.editpost

/**
 * The result of an upload answer: count is the id the server gives the uploaded file, which a
 * delete of that file names.
 */
class UploadResult {
    val count: Int = 0
}
