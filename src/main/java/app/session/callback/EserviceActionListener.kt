package app.session.callback

/**
 * Actions of an e-service row: open its detail, show its rejection note, open its edit form.
 */
interface EserviceActionListener{
    fun openDetail(id: String)
    fun showRejectNote(note: String)
    fun openEdit(id: String)
}
