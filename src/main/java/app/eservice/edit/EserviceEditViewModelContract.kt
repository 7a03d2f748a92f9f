/*
 * View-model contract for the e-service edit screen. Each call takes a request and returns
 * LiveData that the fragment observes for the answer: loading the blank form or a saved case,
 * posting an add or an edit, uploading, deleting and fetching files.
 */
package app.eservice.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.ViewModelMarker
import app.eservice.editdata.EserviceEditDataRequest
import com.bravovan.android.eservice.add.EserviceAddPostRequest
import com.bravovan.android.eservice.add.EserviceAddPostResponse
import com.bravovan.android.eservice.edit.EserviceFormResponse
import com.bravovan.android.eservice.edit.model.EserviceEditDataResponse
import com.bravovan.android.eservice.edit.post.EserviceEditPostRequest
import com.bravovan.android.eservice.edit.post.EserviceEditPostResponse
import com.bravovan.android.eservice.edit.post.EserviceFileUploadPostRequest
import com.bravovan.android.eservice.edit.post.EserviceFileUploadResponse
import java.io.File

interface EserviceEditViewModelContract : ViewModelMarker
{

    fun getEditData(params: EserviceEditDataRequest): LiveData<EserviceEditDataResponse>
    fun addPost(params: EserviceAddPostRequest): LiveData<EserviceAddPostResponse>

    fun getForm(params : EserviceFormRequest ) : LiveData<EserviceFormResponse>
    // Takes the server path kept on a row's download button and yields the local File that the
    // fragment opens.
    fun getFile(fileName: String): LiveData<File>

    fun uploadFile(params: EserviceFileUploadPostRequest):  LiveData<EserviceFileUploadResponse>
    // Deletes an uploaded file, identified by id and type; answers with uploadFile's response type.
    fun deleteUploadedFile(id: Int, fileType: String):  LiveData<EserviceFileUploadResponse>


    fun postEdit(params: EserviceEditPostRequest): LiveData<EserviceEditPostResponse>

    // Upload result stream; after a successful upload the fragment removes its current upload
    // observer from here.
    val uploadResult: MutableLiveData<EserviceFileUploadResponse>

}
