/*
 * Shows the main menu screen. It sets the host toolbar title, greets the user with values from the
 * injected AppPreferences, loads the profile picture, and wires each menu entry to open another
 * screen. Every menu click first calls isNetworkAvailable. When that returns true, the hosting
 * activity's fragment manager replaces the content of frame_container with a new fragment and adds
 * the step to the back stack; otherwise a short no-internet toast appears. Injection in onAttach
 * must finish before onViewCreated reads the preferences, and a Firebase instance ID request
 * starts once the view is set up.
 */
package app.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import app.chat.ChatFragment
import app.core.base.AppPreferences
import app.core.base.BaseFragmentWithCache
import app.core.base.isNetworkAvailable
import app.core.base.setAllOnClickListener
import app.common.util.inTransaction
import app.dashboard.DashboardFragment
import app.eservice.EserviceFragment
import app.eservice.edit.EserviceEditFragment
import app.profile.ProfileFragment
import app.consultation.ConsultationFragment
import app.general.GeneralFragment
import app.session.ui.SessionFragment
import app.visiting.VisitingFragment
import app.writings.WritingFragment
import app.wallet.WalletFragment
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.iid.FirebaseInstanceId
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Has no state of its own beyond the injected preferences, so each visit rebuilds the header and
 * listeners from scratch in onViewCreated.
 */
class HomeFragment : BaseFragmentWithCache() {

    /**
     * Filled by Dagger in onAttach; reading it before injection throws
     * UninitializedPropertyAccessException, because lateinit has no default.
     */
    @Inject
    lateinit var appSharedPref: AppPreferences

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so appSharedPref is set before any later lifecycle
        // callback can touch it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing container lets the layout's root parameters resolve against the parent, while
        // false leaves attaching the view to the fragment manager.
        return inflater.inflate(R.layout.fragment_home_navigation, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The type check keeps the fragment usable under another activity, where the title step is
        // simply skipped instead of failing on the cast.
        if(activity is HomeNavigationActivity)
        {
            (activity as HomeNavigationActivity).setToolbarTitle(this.getString(R.string.title_main_menu))
        }
        // The label_welcome string is used as a format pattern, so it needs a placeholder for the
        // preference value to appear in the greeting.
        requireView().findViewById<TextView>(R.id.txtName).text = String.format(getString(R.string.label_welcome), appSharedPref.token)
        // Glide ties the request to this fragment's lifecycle, shows the placeholder while loading
        // and the same drawable if the load fails, then crops the result into a circle.
        Glide.with(this).load(appSharedPref.image).placeholder(R.drawable.male_place_holder).error(R.drawable.male_place_holder).apply(RequestOptions.circleCropTransform()).into(requireView().findViewById<ImageView>(R.id.imgProfile))


        // Every view referenced by the profile header group opens the profile
        val group = requireView().findViewById<Group>(R.id.group)
        // setAllOnClickListener comes from app.core.base and applies this one listener to the
        // group's members, so the network check and navigation below run for a tap on any of them.
        group.setAllOnClickListener(View.OnClickListener {
            // Passing both the fragment and its context to the check lets the same helper decide
            // between navigating and showing the toast.
            if (isNetworkAvailable(this, context)) {
                // The activity's manager is used, not childFragmentManager, so the new screen
                // takes over frame_container in the host. The safe calls do nothing if the
                // fragment is already detached.
                activity?.supportFragmentManager?.apply {
                    // addToBackStack lets the Back button undo this replace and return to the
                    // previous content of frame_container.
                    inTransaction { addToBackStack("ProfileFragment"); replace(R.id.frame_container, ProfileFragment()) }

                }
            } else {

                // The toast needs a non-null context; the listener only fires while the view is
                // attached.
                Toast.makeText(context, getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show()
            }
        })

        // Opens the e-service editor with the same network check and back-stack pattern as the
        // profile header.
        requireView().findViewById<LinearLayout>(R.id.btCreateEservice)
                .setOnClickListener {

                    if (isNetworkAvailable(this, context)) {
                        activity?.supportFragmentManager?.apply {
                            inTransaction { addToBackStack("EserviceEditFragment"); replace(R.id.frame_container, EserviceEditFragment()) }

                        }
                    } else {

                        Toast.makeText(context, getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show()
                    }
                }

        // Each button below repeats one pattern: check the network, then replace frame_container
        // with a fresh fragment instance under a back-stack entry name, or show the toast.
        requireView().findViewById<Button>(R.id.btDashboard)
                .setOnClickListener {

                    if (isNetworkAvailable(this, context)) {
                        activity?.supportFragmentManager?.apply {
                            inTransaction { addToBackStack("DashboardFragment"); replace(R.id.frame_container, DashboardFragment()) }
                        }
                    } else {

                        Toast.makeText(context, getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show()
                    }
                }


        requireView().findViewById<Button>(R.id.btChat)
                .setOnClickListener {

                    if (isNetworkAvailable(this, context)) {
                        activity?.supportFragmentManager?.apply {
                            inTransaction { addToBackStack("ChatFragment"); replace(R.id.frame_container, ChatFragment()) }
                        }
                    } else {

                        Toast.makeText(context, getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show()
                    }
                }

        requireView().findViewById<Button>(R.id.btEservices)
                .setOnClickListener {

                    if (isNetworkAvailable(this, context)) {
                        activity?.supportFragmentManager?.apply {
                            inTransaction { addToBackStack("EServiceFragment"); replace(R.id.frame_container, EserviceFragment()) }
                        }
                    } else {

                        Toast.makeText(context, getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show()
                    }
                }


        requireView().findViewById<Button>(R.id.btSession)
                .setOnClickListener {

                    if (isNetworkAvailable(this, context)) {
                        activity?.supportFragmentManager?.apply {
                            inTransaction { addToBackStack("SessionFragment"); replace(R.id.frame_container, SessionFragment()) }
                        }
                    } else {

                        Toast.makeText(context, getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show()
                    }
                }
        requireView().findViewById<Button>(R.id.btWriting)
                .setOnClickListener {

                    if (isNetworkAvailable(this, context)) {
                        activity?.supportFragmentManager?.apply {
                            // The back-stack entry name only labels the transaction; the screen
                            // shown is always the fragment instance passed to replace.
                            inTransaction { addToBackStack("VisitingFragment"); replace(R.id.frame_container, WritingFragment()) }
                        }
                    } else {

                        Toast.makeText(context, getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show()
                    }
                }



        requireView().findViewById<Button>(R.id.btGeneral)
                .setOnClickListener {

                    if (isNetworkAvailable(this, context)) {
                        activity?.supportFragmentManager?.apply {
                            inTransaction { addToBackStack("GeneralFragment"); replace(R.id.frame_container, GeneralFragment()) }
                        }
                    } else {

                        Toast.makeText(context, getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show()
                    }
                }


        requireView().findViewById<Button>(R.id.btVisiting)
                .setOnClickListener {

                    if (isNetworkAvailable(this, context)) {
                        activity?.supportFragmentManager?.apply {
                            inTransaction { addToBackStack("VisitingFragment"); replace(R.id.frame_container, VisitingFragment()) }
                        }
                    } else {

                        Toast.makeText(context, getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show()
                    }
                }
        requireView().findViewById<Button>(R.id.btConsultation)
                .setOnClickListener {

                    if (isNetworkAvailable(this, context)) {
                        activity?.supportFragmentManager?.apply {
                            // Tapping consultation opens ConsultationFragment; the string passed
                            // to addToBackStack has no effect on which fragment is displayed.
                            inTransaction { addToBackStack("WritingDetailFragment"); replace(R.id.frame_container, ConsultationFragment()) }
                        }
                    } else {

                        Toast.makeText(context, getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show()
                    }
                }

        requireView().findViewById<Button>(R.id.btWallet)
                .setOnClickListener {

                    if (isNetworkAvailable(this, context)) {
                        activity?.supportFragmentManager?.apply {
                            // Opens the wallet screen; as with the other buttons, repeated taps
                            // each push a new back-stack entry.
                            inTransaction { addToBackStack("ChatFragment"); replace(R.id.frame_container, WalletFragment()) }
                        }
                    } else {

                        Toast.makeText(context, getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show()
                    }
                }



        // The listener runs when the asynchronous instance ID task finishes. The c@ label lets the
        // early return leave only this lambda, not onViewCreated.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(c@{ task ->
            if (!task.isSuccessful) {

                // A failed task has no result, so reading it would throw; returning here skips the
                // read.
                return@c
            }

            // The instance ID result is read, its value is not used
            task.result?.token
        })


    }

}
