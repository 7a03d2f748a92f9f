/*
 * Turns a ProfileImageRequest into a multipart upload and passes it to
 * ApiService.uploadProfilePicture. The file becomes a JPEG part under the form field "picture",
 * keeping its file name. The user id becomes a text/plain body. The Flowable the service returns
 * is passed back unchanged.
 */
package app.profile

import app.core.network.ApiService
import com.bravovan.android.profile.ProfileImageRequest
import com.bravovan.android.profile.ProfileImageResponse
import io.reactivex.Flowable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import javax.inject.Inject

class ProfileImageUploader @Inject constructor(
    private val loginApiServices: ApiService
) {
    fun createImagePart(imageFile: File?): MultipartBody.Part {
        val requestFile = RequestBody.create(MediaType.parse("image/jpeg"), imageFile)
        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData("picture", imageFile?.name, requestFile)
    }

    /**
     * Wraps a plain string, here the user id, as a text/plain request body.
     */
    fun createTextBody(value: String?): RequestBody {
        return RequestBody.create(
            MediaType.parse("text/plain"), value
        )
    }

    fun uploadProfileImage(request: ProfileImageRequest): Flowable<ProfileImageResponse> {
        return loginApiServices.uploadProfilePicture(
            createImagePart(request.file),
            createTextBody(request.userid)
        )
    }

}
