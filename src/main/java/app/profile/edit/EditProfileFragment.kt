/*
 * Shows a form for editing the user's profile, pre-filled from a ProfileResult in the fragment
 * arguments, and sends it through the EditProfileContract view model. onViewCreated fills the
 * fields, wires the id type spinner and sets up one observer for update responses. A save click
 * checks the new-password fields, blocks touches, shows progress and posts an EditProfileRequest.
 * When the response arrives, the observer restores touch; on success it stores the id type and
 * number in AppPreferences and swaps in ProfileFragment.
 */
package app.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.home.ResourceIds
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import app.common.util.inTransaction
import app.profile.ProfileFragment
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.profile.ProfileResult
import com.bravovan.android.profile.editprofile.EditProfileRequest
import com.bravovan.android.profile.editprofile.EditProfileResponse
import javax.inject.Inject

class EditProfileFragment : BaseFragment<EditProfileContract>() {

    companion object {
        /**
         * The argument key under which the caller must put the ProfileResult read in
         * onViewCreated.
         */
        private const val EXTRA_PROFILE_DATA = "Profile"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appSharedPref: AppPreferences

    /**
     * The profile shown when the screen opens; it is null when no argument was given, and then no
     * field is pre-filled from it.
     */
    private var profileResult: ProfileResult? = null
    /**
     * The id type code mapped from the spinner position through idType. It stays null until the
     * spinner reports a selection and is read only after a successful save.
     */
    var selectedIdType: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_edit_profile1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set only when the host is a HomeNavigationActivity; any other host keeps
        // its own title.
        if (activity is HomeNavigationActivity) {
            (activity as HomeNavigationActivity).setToolbarTitle(getString(R.string.title_my_profile))
        }

        // Missing arguments or a missing key give null; a value of another type would throw
        // ClassCastException here.
        profileResult = arguments?.get(EXTRA_PROFILE_DATA) as ProfileResult?

        val idType = arrayOf("CR", "National ID", "Aqama", "Other")

        //Initialize spinner id type
        val menuArray = context?.resources?.getStringArray(R.array.id_type)

        // The spinner shows the labels of R.array.id_type, but its positions map to codes in
        // idType by index. Both arrays must therefore share the same order, and the resource array
        // must have no more entries than idType.
        requireView().findViewById<Spinner>(ResourceIds.sprIdType).adapter =
            ArrayAdapter<String>(
                context,
                R.layout.item_spinner,
                menuArray
            )

        requireView().findViewById<Spinner>(ResourceIds.sprIdType).onItemSelectedListener =
            object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?,
                    position: Int, id: Long
                ) {

                    this@EditProfileFragment.selectedIdType = idType[position]

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }

        // Preselects the stored id type. indexOf returns -1 for a code not in idType, and the
        // spinner then keeps its default position.
        if (profileResult != null && profileResult!!.idType != null) {
            val position = idType.indexOf(profileResult?.idType)
            if (position != -1) {
                requireView().findViewById<Spinner>(ResourceIds.sprIdType).setSelection(position)
            }
        }

        requireView().findViewById<EditText>(ResourceIds.txtAddress)
            .setText(profileResult?.address)
        requireView().findViewById<EditText>(ResourceIds.txtIdNumber)
            .setText(profileResult?.idNumbers)
        requireView().findViewById<EditText>(ResourceIds.txtEmail).setText(profileResult?.email)
        requireView().findViewById<EditText>(ResourceIds.txtCity).setText(profileResult?.city)
        requireView().findViewById<EditText>(ResourceIds.txtPhoneNo)
            .setText(profileResult?.phone ?: null)

        // Starts in the idle state: Save visible and progress hidden.
        requireView().findViewById<Button>(ResourceIds.btSave).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE

        // This observer serves every save on this view. It receives null when the request failed,
        // because the view model sets null on error.
        val observer = Observer<EditProfileResponse> {
            requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE

            // Undoes the FLAG_NOT_TOUCHABLE set by the save click; without this the screen would
            // stay untouchable after the response.
            this.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            if (it != null) {
                // Status 1 means success. Any other status shows the server's message, or a
                // generic error when the message is null.
                if (it.status == 1) {
                    selectedIdType?.let {
                        appSharedPref.setIdType(it)
                    }
                    // The id number is read from the field when the response arrives, so an edit
                    // made while waiting is what gets stored.
                    appSharedPref.setIdNumber(requireView().findViewById<EditText>(ResourceIds.txtIdNumber).text.toString())

                    // Replaces this screen with a new ProfileFragment and adds the transaction to
                    // the back stack, so pressing back returns to this form.
                    this.activity?.supportFragmentManager?.inTransaction {
                        addToBackStack("PaymentFragment")
                        replace(R.id.frame_container, ProfileFragment())
                    }

                    Toast.makeText(
                        context,
                        getString(R.string.message_profile_success),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (it.message != null) {

                    Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        this.context,
                        getString(R.string.message_profile_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            if (it == null) {
                Toast.makeText(
                    context,
                    getString(R.string.message_something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        requireView().findViewById<Button>(ResourceIds.btSave).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                // New and confirm passwords must match before anything is sent. Two empty fields
                // match, so a save without a password change still goes through.
                if (requireView().findViewById<EditText>(ResourceIds.txtNewPassword).text.toString() !=
                    requireView().findViewById<EditText>(ResourceIds.txtConfirmaPassword).text.toString()
                ) {
                    Toast.makeText(
                        activity,
                        getString(R.string.message_new_confirm_same),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {

                    requireView().findViewById<ProgressBar>(ResourceIds.progressBar).visibility =
                        View.VISIBLE

                    // Block touches until the response arrives
                    activity?.window?.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                    // All values are read at click time. The argument order must match the
                    // EditProfileRequest constructor. The id type sent is the code from idType at
                    // the spinner's position, not its displayed label.
                    viewModel.updateProfile(

                        EditProfileRequest(
                            appSharedPref.userId,
                            appSharedPref.token,
                            requireView().findViewById<EditText>(ResourceIds.txtIdNumber).text.toString(),
                            idType[requireView().findViewById<Spinner>(ResourceIds.sprIdType).selectedItemPosition],
                            requireView().findViewById<EditText>(ResourceIds.txtPhoneNo).text.toString(),
                            requireView().findViewById<EditText>(ResourceIds.txtCity).text.toString(),
                            requireView().findViewById<EditText>(ResourceIds.txtDistrict).text.toString(),
                            requireView().findViewById<EditText>(ResourceIds.txtAddress).text.toString(),
                            requireView().findViewById<EditText>(ResourceIds.txtCurrentPassword).text.toString(),
                            requireView().findViewById<EditText>(ResourceIds.txtNewPassword).text.toString(),
                            requireView().findViewById<EditText>(ResourceIds.txtEmail).text.toString()
                        )
                    ).observe(this@EditProfileFragment, observer)
                }
            }
        })

        requireView().findViewById<Button>(ResourceIds.btCancel).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                // Cancel sends nothing and leaves through the host activity's back handling.
                activity?.onBackPressed()
            }
        })
    }

    /**
     * Gets a fragment-scoped ViewModel from the injected factory, so viewModelFactory must be
     * injected before this runs.
     */
    override fun createViewModel(): EditProfileContract {
        return ViewModelProviders.of(this, viewModelFactory).get(EditProfileViewModelImpl::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
