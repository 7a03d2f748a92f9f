/*
 * Profile screen: when its view is created it asks ProfileViewModel for the profile of the user id
 * kept in AppPreferences, then fills the text fields and a circle-cropped picture. The last
 * response is kept so the edit button can pass its result to EditProfileFragment. The upload
 * button asks another app for an image. The chosen image is copied to a cache file and uploaded
 * through the same view model, and a status of 1 reloads the profile.
 */
package app.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.common.util.inTransaction
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.profile.edit.EditProfileFragment
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.profile.ProfileImageRequest
import com.bravovan.android.profile.ProfileRequest
import com.bravovan.android.profile.ProfileResponse
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.File
import javax.inject.Inject

/**
 * Shows the stored user's profile, uploads a new picture and opens the profile editor.
 */
class ProfileFragment : BaseFragment<ProfileViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Supplies the user id for both the fetch and the upload, and receives the loaded picture URL.
     */
    @Inject
    lateinit var appSharedPref: AppPreferences

    /**
     * Last profile answer. It is null before the first answer and after a failed load, and the
     * edit button does nothing while it or its result is null.
     */
    private var profileResponse: ProfileResponse? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? HomeNavigationActivity)?.setToolbarTitle(getString(R.string.title_my_profile))
        view.findViewById<Button>(R.id.btEditProfile).setOnClickListener {
            profileResponse?.result?.let { result ->
                activity?.supportFragmentManager?.inTransaction {
                    // Pressing back in the editor returns to this screen.
                    addToBackStack("EditProfileFragment")
                    replace(R.id.frame_container, EditProfileFragment().apply {
                        // The editor reads the loaded result from its arguments under the key
                        // "Profile".
                        arguments = Bundle().apply { putSerializable("Profile", result) }
                    })
                }
            }
        }
        view.findViewById<Button>(R.id.btUploadPicture).setOnClickListener {
            // Any app that offers image content may answer. The pick comes back to
            // onActivityResult with PICK_IMAGE as its request code.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
        }
        loadProfile()
    }

    private fun loadProfile() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        viewModel.fetchProfile(ProfileRequest(appSharedPref.userId)).observe(this, Observer { response ->
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            // Stored even when null, so a failed reload turns the edit button off while the fields
            // keep their old text.
            profileResponse = response
            val result = response?.result ?: return@Observer
            requireView().findViewById<TextView>(R.id.txtName).text = result.name
            requireView().findViewById<TextView>(R.id.txtEmail).text = result.email
            requireView().findViewById<TextView>(R.id.txtPhoneNo).text = result.phone
            requireView().findViewById<TextView>(R.id.txtAddress).text = result.address
            requireView().findViewById<TextView>(R.id.txtIdNumber).text = result.idNumbers
            appSharedPref.image = result.image
            // The placeholder shows while the picture loads and stays if loading fails.
            Glide.with(this).load(result.image).placeholder(R.drawable.male_place_holder)
                .error(R.drawable.male_place_holder).apply(RequestOptions.circleCropTransform())
                .into(requireView().findViewById<ImageView>(R.id.imgProfile))
        })
    }

    /**
     * Copies the picked picture to a cache file and uploads it as the profile picture.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || uri == null) return
        // The name is fixed, so each pick overwrites the previous copy. The upload request takes a
        // File rather than the content URI.
        val file = File(requireContext().cacheDir, "profile.jpg")
        // use closes both streams, even when the copy throws.
        requireContext().contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        viewModel.uploadImage(ProfileImageRequest(appSharedPref.userId, file)).observe(this, Observer { response ->
            Toast.makeText(context, response?.message ?: getString(R.string.message_something_went_wrong), Toast.LENGTH_SHORT).show()
            // The toast shows for any answer, falling back to a generic text when the response or
            // its message is null. Only status 1 reloads the profile, which fetches the new
            // picture.
            if (response?.status == 1) loadProfile()
        })
    }

    /**
     * The provider keys the instance by ProfileViewModelImpl's class, so this fragment gets the
     * same view model back for as long as its ViewModelStore lives.
     */
    override fun createViewModel(): ProfileViewModel =
        ViewModelProviders.of(this, viewModelFactory).get(ProfileViewModelImpl::class.java)

    companion object {
        private const val PICK_IMAGE = 1
    }
}
