/*
 * Maps a detail type and id to exactly one ApiService call and returns that call's Flowable
 * unchanged.
 */
package app.community.detail

import app.community.model.DetailResponse
import app.core.network.ApiService
import io.reactivex.Flowable
import javax.inject.Inject

class DetailRepository @Inject constructor(private val apiServices: ApiService) {


    // Picks the endpoint from the request type; training and article also need an id.
    fun fetchDetail(type: String?,id:String?): Flowable<DetailResponse> {
        // For example, "training" with a null id fails the first two tests and is not "evidence",
        // so it reaches getSystemSoftware. ListFragment's "regulation" type ends there too.
        if (!type.isNullOrEmpty() && type == "training" && !id.isNullOrEmpty())
            return apiServices.getTrainingList(id)
        else if (!type.isNullOrEmpty() && type == "article" && !id.isNullOrEmpty()) {
            return apiServices.getArticleDetail(id)
        } else if (type.equals("evidence")) {
            return apiServices.getPleader()
        } else
            return apiServices.getSystemSoftware()
    }
}
