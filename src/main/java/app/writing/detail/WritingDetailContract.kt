package app.writing.detail

import androidx.lifecycle.LiveData
import app.core.base.ViewModelMarker
import com.bravovan.android.mission.writings.detail.WritingDetailResponse
import java.io.File

interface WritingDetailContract: ViewModelMarker {

    /**
     * The view-model should provide execute function that
     * call usecase with the passed request
     */
    fun fetchDetail(request: WritingDetailRequest):
            LiveData<WritingDetailResponse>
    
    /**
     * The File arrives through the returned LiveData rather than as a direct return value, so
     * callers must observe it.
     */
    fun downloadFile(url:String):LiveData<File>
}
