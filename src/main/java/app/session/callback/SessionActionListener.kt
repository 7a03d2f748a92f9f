/*
 * Actions the session screen handles: opening a consultation by id and downloading a file by URL.
 */
package app.session.callback

interface SessionActionListener {
    fun openConsultation(id: String)
    fun downloadFile(url: String)
}
