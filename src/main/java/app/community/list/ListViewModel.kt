/*
 * Contract the list screen uses to fetch the community list for a language as LiveData.
 */
package app.community.list

import androidx.lifecycle.LiveData
import app.community.model.CommunityResponse
import app.core.base.ViewModelMarker

interface ListViewModel : ViewModelMarker {

    fun observeList(lang: String): LiveData<CommunityResponse>

}
