/*
 * Contract the fragment uses: observeItems takes a type string and answers through LiveData.
 */
package app.community

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import app.community.model.CommunityResponse

interface CommunityViewModel : ViewModelMarker {
    fun observeItems(lang: String): LiveData<CommunityResponse>

}
