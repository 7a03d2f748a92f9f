/*
 * Backs the e-service edit screen. Each public method starts one use case and subscribes to it. It
 * pushes the success value, or null on error, into a LiveData and returns that LiveData for the
 * view to observe. Apart from uploads, each operation owns one LiveData created with the view
 * model, so repeated calls write into the same instance and a later answer replaces an earlier
 * one. Uploads get a fresh LiveData on every call, exposed through uploadResult. Every
 * subscription is passed to BaseViewModel's addDisposables.
 */
package app.eservice.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseViewModel
import app.domain.eservice.edit.EserviceEditDataUseCase
import app.download.DownloadDataUseCase
import app.eservice.editdata.EserviceEditDataRequest
import app.eservice.editpost.EserviceEditPostUseCase
import app.eservice.upload.EserviceAddPostUseCase
import app.eservice.upload.EserviceFileUploadPostUseCase
import app.eservice.upload.FileDeleteRequest
import app.eservice.upload.FileDeleteUseCase
import com.bravovan.android.eservice.add.EserviceAddPostRequest
import com.bravovan.android.eservice.add.EserviceAddPostResponse
import com.bravovan.android.eservice.edit.EserviceFormResponse
import com.bravovan.android.eservice.edit.model.EserviceEditDataResponse
import com.bravovan.android.eservice.edit.post.EserviceEditPostRequest
import com.bravovan.android.eservice.edit.post.EserviceEditPostResponse
import com.bravovan.android.eservice.edit.post.EserviceFileUploadPostRequest
import com.bravovan.android.eservice.edit.post.EserviceFileUploadResponse
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject

/**
 * The CompositeDisposable goes to BaseViewModel, whose addDisposables every method here calls
 * after subscribing.
 */
class EserviceEditViewModel @Inject constructor(private val addPostInfoUseCase: EserviceAddPostUseCase,
                                                private val editPostInfoUseCase: EserviceEditPostUseCase,
                                                editInfoUseCase: EserviceEditUseCase,
                                                private val formDataUseCase: EserviceEditFormUseCase,
                                                private val editDataUseCase: EserviceEditDataUseCase,
                                                private val downloadDataUseCase: DownloadDataUseCase,
                                                private val fileUploadUseCase: EserviceFileUploadPostUseCase,
                                                private val fileDeleteUseCase: FileDeleteUseCase,
                                                compositeDisposable: CompositeDisposable
                               ) : BaseViewModel(compositeDisposable), EserviceEditViewModelContract {
    /**
     * Unlike the other holders this is a var, because uploadFile swaps in a new instance on each
     * call and uploadResult reads whichever one is current.
     */
    private var fileUploadLiveData = MutableLiveData<EserviceFileUploadResponse>()
    /**
     * One LiveData per operation, made once and returned on every call. An observer attached after
     * an answer still receives that latest value.
     */
    private val editDataLiveData = MutableLiveData<EserviceEditDataResponse>()
    private val formLiveData = MutableLiveData<EserviceFormResponse>()
    private val downloadLiveData = MutableLiveData<File>()
    private val editPostLiveData = MutableLiveData<EserviceEditPostResponse>()
    private val addPostLiveData = MutableLiveData<EserviceAddPostResponse>()
    private val fileDeleteLiveData = MutableLiveData<EserviceFileUploadResponse>()


    /**
     * Returns editDataLiveData at once and the response arrives later. A failed request sets the
     * value to null, so observers must treat null as the error case.
     */
    override fun getEditData(eserviceFormRequest: EserviceEditDataRequest): LiveData<EserviceEditDataResponse> {
        val disposable = editDataUseCase.execute(eserviceFormRequest)
            .subscribe(
                {
                    editDataLiveData.value = it
                },
                { e ->
                    editDataLiveData.value = null
                    e?.printStackTrace()
                }
            )
        // Hands the subscription to BaseViewModel so it is kept with the others rather than left
        // untracked.
        addDisposables(disposable)
        return editDataLiveData
    }

    /**
     * Follows the same pattern for adding a post. If two addPost calls are in flight, both write
     * addPostLiveData and the answer that arrives last wins.
     */
    override fun addPost(eserviceFormRequest: EserviceAddPostRequest): LiveData<EserviceAddPostResponse> {
        val disposable = addPostInfoUseCase.execute(eserviceFormRequest)
            .subscribe(
                {
                    addPostLiveData.value = it
                },
                { e ->
                    addPostLiveData.value = null
                    e?.printStackTrace()
                }
            )
        addDisposables(disposable)
        return addPostLiveData

    }

    /**
     * This is a getter, not a stored value: it returns fileUploadLiveData as it is now. A
     * reference taken before the next uploadFile call keeps pointing at the old instance.
     */
    override val uploadResult: MutableLiveData<EserviceFileUploadResponse> get() = fileUploadLiveData


    /**
     * Edit submissions report through editPostLiveData, where null means the request failed.
     */
    override fun postEdit(eserviceFormRequest: EserviceEditPostRequest): LiveData<EserviceEditPostResponse> {

        val disposable = editPostInfoUseCase.execute(eserviceFormRequest)
            .subscribe(
                {
                    editPostLiveData.value = it
                },
                { e ->
                    editPostLiveData.value = null
                    e?.printStackTrace()
                }
            )
        addDisposables(disposable)
        return editPostLiveData
    }


    override fun uploadFile(
        eserviceFormRequest: EserviceFileUploadPostRequest
    ): LiveData<EserviceFileUploadResponse> {
        // Each upload answers on a LiveData of its own, so its observer never sees the answer of
        // an earlier upload.
        fileUploadLiveData = MutableLiveData()
        // The callbacks read uploadResult when they run, not when this call began. If another
        // upload starts in the meantime, this answer goes to the newer LiveData.
        val disposable = fileUploadUseCase.execute(
            eserviceFormRequest
           )
            .subscribe(
                {
                    // This writes the same LiveData that uploadResult exposes, so direct
                    // holders of it see this result too.
                    uploadResult.value = it
                },
                {
                        e ->
                    uploadResult.value = null

                    e?.printStackTrace()

                }
            )
        addDisposables(disposable)
        return uploadResult

    }

    /**
     * Passes the url to downloadDataUseCase as given. The resulting File, or null on failure,
     * lands in downloadLiveData.
     */
    override fun getFile(url: String): LiveData<File> {
        val disposable = downloadDataUseCase.execute(url)
            .subscribe(
                {
                    downloadLiveData.value = it
                },
                { e ->
                    downloadLiveData.value = null
                    e?.printStackTrace()
                }
            )
        addDisposables(disposable)
        return downloadLiveData
    }

    /**
     * formDataUseCase receives the scheduler named mainThread, and the setValue calls in both
     * callbacks must run on the main thread.
     */
    override fun getForm(eserviceFormRequest: EserviceFormRequest): LiveData<EserviceFormResponse> {
        val disposable = formDataUseCase.execute(eserviceFormRequest)
            .subscribe(
                {
                    formLiveData.value = it
                },
                { e ->
                    formLiveData.value = null
                    e?.printStackTrace()

                }
            )

        addDisposables(disposable)
        return formLiveData
    }

    // Runs the file delete use case for the given file id and type
    override fun deleteUploadedFile(fileId: Int, type: String): LiveData<EserviceFileUploadResponse> {

        // FileDeleteRequest takes type first and fileId second, the reverse of this method's
        // parameter order.
        val disposable = fileDeleteUseCase.execute(
            FileDeleteRequest(
                type,
                fileId
            )
        ).subscribe(
            {
                // Deletes report on fileDeleteLiveData, which has the same type as uploads but is
                // separate from uploadResult, so upload observers never see a delete result.
                fileDeleteLiveData.value = it
            },
            { e ->
                fileDeleteLiveData.value = null
                e?.printStackTrace()
            }

        )
        addDisposables(disposable)
        return fileDeleteLiveData
    }


}
