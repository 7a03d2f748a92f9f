/*
 * Contract the detail screen uses to fetch one item's detail as LiveData.
 */
package app.community.detail

import androidx.lifecycle.LiveData
import app.community.model.DetailResponse
import app.core.base.ViewModelMarker

interface DetailViewModel : ViewModelMarker {

    fun observeDetail(request: Request): LiveData<DetailResponse>

}
