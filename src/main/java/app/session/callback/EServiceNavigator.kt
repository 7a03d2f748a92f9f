/*
 * Callback asking its implementer to open an e-service's detail by id.
 */
package app.session.callback

interface EServiceNavigator{
    fun openEServiceDetail(id: String)
}
