/*
 * Holds the detail id for a visiting-detail lookup, read through getDetailId.
 */
package app.visiting.detail

data class VisitingDetailRequest(private val detailid:String){
    fun getDetailId() : String {
        return detailid;
    }

}
