/*
 * Runs the signed-in home screen: a toolbar with a custom drawer button, a navigation drawer, and
 * one frame_container that every screen is swapped into as a fragment. onCreate wires the toolbar
 * buttons, drawer and back-stack listener, shows a rating dialog and applies RTL for Arabic. It
 * then picks a starting fragment from intent extras, checking "landing_page" first, then
 * "FromNotification" with "LandingPage", then "FromPayment". Profile, drawer-opened dashboard and
 * e-service screens go on the back stack and other screens do not, so back presses pop those
 * entries before leaving. Language toggling and exit both write the injected AppPreferences and
 * finish the activity.
 */
package com.bravovan.android

import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.home.HomeFragment
import app.chat.ChatFragment
import app.core.base.AppPreferences
import app.core.base.isNetworkAvailable
import app.common.util.inTransaction
import app.dashboard.DashboardFragment
import app.eservice.EserviceFragment
import app.eservice.detail.EserviceDetailFragment
import app.profile.ProfileFragment
import app.consultation.detail.ConsultationDetailFragment
import app.general.detail.GeneralDetailFragment
import app.session.detail.SessionDetailFragment
import app.visiting.detail.VisitingDetailFragment
import app.writing.detail.WritingDetailFragment
import app.wallet.WalletFragment
import com.codemybrainsout.ratingdialog.RatingDialog
import com.bravovan.android.core.app.RootActivity
import com.google.android.material.navigation.NavigationView
import kotlinx.android.synthetic.main.activity_home_navigation.*
import javax.inject.Inject

class HomeNavigationActivity : RootActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Read and written in onCreate, toggleLanguage and the drawer handler; being lateinit, any
     * access before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appSharedPref: AppPreferences

    /**
     * Language button handler
     */
    private fun toggleLanguage() {
        // Any value other than "ar", including an unset one, becomes "ar", so "en" becomes "ar"
        // and "ar" becomes "en".
        if (appSharedPref.language == "ar") {
            appSharedPref.language = "en"
        } else {
            appSharedPref.language = "ar"
        }

        //Recreate the Main Activity
        finish()
        // This instance is finished and MainActivity is started fresh, so no code here applies the
        // new language to the views already shown.
        startActivity(Intent(this, MainActivity::class.java))
    }

    /**
     * Applies the RTL layout direction when the language is Arabic
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun applyRtlLayoutDirection() {
        // View.layoutDirection exists only from API 17, hence this check and the TargetApi
        // annotation; for any language but "ar" the default direction is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (appSharedPref.language == "ar") {
                window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }
        }
    }

    /**
     * Toolbar title setter
     * @param title title to be set
     */
    fun setToolbarTitle(title: String?) {
        // The action bar's own title is hidden in onCreate, so this custom view is the only
        // visible title.
        txtTitle.text = title
    }

    /**
     * Called from every onCreate; whether the dialog actually appears is left to the builder
     * settings below.
     */
    private fun showAlertDialog() {

        val alertDialog = RatingDialog.Builder(this)

        alertDialog.threshold(0f)

        alertDialog.session(3)

        alertDialog.onRatingBarFormSumbit(object : RatingDialog.Builder.RatingDialogFormListener {
            override fun onFormSubmitted(feedback: String?) {
            }
        })

        // Showing Alert Message
        alertDialog.build().show()
    }

    /**
     * Back button handler, <br></br>
     * used to close the drawer if back button carries out while drawer is opened<br></br>
     * also used to close the application
     */
    override fun onBackPressed() {
        // Order matters: an open drawer is closed first, then a fragment back-stack entry is
        // popped, and only with an empty stack does the activity finish. For example, after
        // opening Profile from the toolbar, one press pops back to the previous screen and a
        // second press leaves.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else {
            if (supportFragmentManager.backStackEntryCount > 0) {
                // Pops synchronously, so backStackListener sees the new entry count before this
                // method returns.
                supportFragmentManager.popBackStackImmediate()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_navigation)

        // Must come before the supportActionBar calls below, which are null-safe and would do
        // nothing without it.
        setSupportActionBar(toolbar)
        // load title
        txtTitle.text = toolbar.title

        // The toggle stays registered as a drawer listener so its state follows the drawer, while
        // the icon and the click behaviour are overridden below.
        val toggle = ActionBarDrawerToggle(
            this, drawer_layout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)

        // With the drawer indicator off the toggle no longer opens the drawer itself, so the
        // listener below does it by hand.
        toggle.isDrawerIndicatorEnabled = false
        toggle.setHomeAsUpIndicator(R.drawable.layer_drawer_menu)

        toggle.setToolbarNavigationClickListener {

            // isDrawerVisible is also true while the drawer is sliding, so a tap during the
            // animation closes it instead of reopening it.
            if (drawer_layout.isDrawerVisible(GravityCompat.START)) {
                drawer_layout.closeDrawer(GravityCompat.START)
            } else {
                drawer_layout.openDrawer(GravityCompat.START)
            }
        }

        drawer_layout.addDrawerListener(toggle)
        // Aligns the toggle with the drawer's current open or closed state after the listener is
        // attached.
        toggle.syncState()

        nav_view.setNavigationItemSelectedListener(this)

        //To hide DropShadow of Toolbar
        supportActionBar?.elevation = 0f
        //hide default title
        supportActionBar?.setDisplayShowTitleEnabled(false)
        //set default fragment
        supportFragmentManager.inTransaction { replace(R.id.frame_container, HomeFragment()) }

        //toggle Language
        btImport.setOnClickListener { toggleLanguage() }

        // Unlike the drawer's notification item, this replaces the screen without a back-stack
        // entry and without a network check.
        btNotification.setOnClickListener {
            supportFragmentManager?.let {
                it.inTransaction { replace(R.id.frame_container, DashboardFragment()) }
            }
        }

        btSettings.setOnClickListener {
            // Profile opens only when a network is reported; otherwise a short toast is shown and
            // nothing changes.
            if (isNetworkAvailable(context = this, activity = this)) {
                supportFragmentManager?.let {
                    it.inTransaction {
                        addToBackStack("ProfileFragment")
                        replace(R.id.frame_container, ProfileFragment())
                    }
                }
            } else
                Toast.makeText(this, getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show()
        }

        //home button
        layoutHome.setOnClickListener { supportFragmentManager.inTransaction { replace(R.id.frame_container, HomeFragment()) } }

        //Exit button
        layoutExit.setOnClickListener {
            // Clears the session fields, then finishes only this activity; the same steps run for
            // the drawer's exit item.
            appSharedPref.userId = ""
            appSharedPref.loggedIn = false
            appSharedPref.loggedInOtpVerified = false
            appSharedPref.token = ""
            finish()
        }

        // Registered for the activity's lifetime and removed again in onDestroy.
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)

        // Runs after setContentView, so the decor view exists when the RTL direction is set.
        showAlertDialog()
        applyRtlLayoutDirection()
        // The "landing_page" extra wins over the notification and payment flags, and the chosen
        // fragment replaces the HomeFragment set above without a back-stack entry. Only "chat" is
        // matched case-sensitively, so "E_SERVICE" gives EserviceDetailFragment, while "Chat" or
        // any unknown value gives DashboardFragment.
        var landingPage: Fragment? = null
        if (intent.getStringExtra("landing_page") != null) {

            landingPage = when {
                intent.getStringExtra("landing_page") == "chat" -> {
                    ChatFragment()
                }
                intent.getStringExtra("landing_page").equals("Consultation", true) -> {
                    ConsultationDetailFragment()
                }
                intent.getStringExtra("landing_page").equals("e_service", true) -> {
                    EserviceDetailFragment()
                }
                intent.getStringExtra("landing_page").equals("writings", true) -> {
                    WritingDetailFragment()
                }
                intent.getStringExtra("landing_page").equals("general", true) -> {
                    GeneralDetailFragment()
                }
                intent.getStringExtra("landing_page").equals("session", true) -> {
                    SessionDetailFragment()
                }
                intent.getStringExtra("landing_page").equals("visiting", true) -> {
                    VisitingDetailFragment()
                }
                else -> {
                    DashboardFragment()
                }
            }
            // The when always assigns a fragment, so the non-null assertion cannot fail here.
            supportFragmentManager.inTransaction { replace(R.id.frame_container, landingPage!!) }

        } else if (intent.getBooleanExtra("FromNotification", false)) {

            // The same mapping, applied to the "LandingPage" extra; if that extra is missing, the
            // null compares false in every branch and DashboardFragment is shown.
            landingPage = when {
                intent.getStringExtra("LandingPage") == "chat" -> {
                    ChatFragment()
                }
                intent.getStringExtra("LandingPage").equals("Consultation", true) -> {
                    ConsultationDetailFragment()
                }
                intent.getStringExtra("LandingPage").equals("e_service", true) -> {
                    EserviceDetailFragment()
                }
                intent.getStringExtra("LandingPage").equals("writings", true) -> {
                    WritingDetailFragment()
                }
                intent.getStringExtra("LandingPage").equals("general", true) -> {
                    GeneralDetailFragment()
                }
                intent.getStringExtra("LandingPage").equals("session", true) -> {
                    SessionDetailFragment()
                }
                intent.getStringExtra("LandingPage").equals("visiting", true) -> {
                    VisitingDetailFragment()
                }
                else -> {
                    DashboardFragment()
                }
            }
            supportFragmentManager.inTransaction { replace(R.id.frame_container, landingPage) }

        } else if (intent.getBooleanExtra("FromPayment", false)) {
            // Opens the wallet screen only when neither landing-page path matched.
            supportFragmentManager.inTransaction { replace(R.id.frame_container, WalletFragment()) }
        }

    }

    /**
     * Stays null unless assigned; while non-null, backStackListener removes that fragment once the
     * back stack is empty.
     */
    var currentFragment: DashboardFragment? = null
    /**
     * Property initializers run at construction, before onCreate, so the listener already exists
     * when onCreate registers it even though it is declared below.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        val fragment = currentFragment
        if (supportFragmentManager.backStackEntryCount == 0 && fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_home -> {
                // The tag lookup avoids replacing a visible Home screen with a new copy; the
                // HomeFragment added in onCreate has no tag, so the first Home selection replaces
                // it anyway.
                val topFragment = supportFragmentManager.findFragmentByTag(HomeFragment::class.java.simpleName) as HomeFragment?
                if (topFragment == null || !topFragment.isVisible) {
                    supportFragmentManager.inTransaction { replace(R.id.frame_container, HomeFragment(), HomeFragment::class.java.simpleName) }
                }
            }
            R.id.nav_import -> {
                toggleLanguage()
            }
            // Opens the same tagged ProfileFragment as the settings item below, with the same
            // network check and back-stack entry.
            R.id.nav_last_login -> {
                if (isNetworkAvailable(context = this, activity = this)) {
                    val topFragment = supportFragmentManager.findFragmentByTag(ProfileFragment::class.java.simpleName) as ProfileFragment?
                    if (topFragment == null || !topFragment.isVisible) {
                        supportFragmentManager.inTransaction {
                            addToBackStack("ProfileFragment")
                            replace(R.id.frame_container, ProfileFragment(), ProfileFragment::class.java.simpleName)
                        }
                    }
                } else
                    Toast.makeText(this, getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show()
            }
            R.id.nav_settings -> {
                if (isNetworkAvailable(context = this, activity = this)) {
                    val topFragment = supportFragmentManager.findFragmentByTag(ProfileFragment::class.java.simpleName) as ProfileFragment?
                    if (topFragment == null || !topFragment.isVisible) {
                        supportFragmentManager.inTransaction {
                            addToBackStack("ProfileFragment")
                            replace(R.id.frame_container, ProfileFragment(), ProfileFragment::class.java.simpleName)
                        }
                    }
                } else
                    Toast.makeText(this, getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show()
            }
            // Inside one transaction the order of replace and addToBackStack does not matter; the
            // entry is recorded when the transaction commits.
            R.id.nav_notification -> {
                if (isNetworkAvailable(context = this, activity = this)) {
                    val topFragment = supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.simpleName) as DashboardFragment?
                    if (topFragment == null || !topFragment.isVisible) {
                        supportFragmentManager.inTransaction {
                            replace(R.id.frame_container, DashboardFragment(), DashboardFragment::class.java.simpleName)
                            addToBackStack("DashboardFragment")
                        }
                    }
                } else
                    Toast.makeText(this, getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show()
            }
            R.id.nav_eservice -> {
                // A visible EserviceFragment, found by its class-name tag, is left in place;
                // otherwise a new one is pushed with a back-stack entry.
                if (isNetworkAvailable(context = this, activity = this)) {

                    val topFragment = supportFragmentManager.findFragmentByTag(EserviceFragment::class.java.simpleName) as EserviceFragment?
                    if (topFragment == null || !topFragment.isVisible) {
                        supportFragmentManager.inTransaction {
                            supportFragmentManager.inTransaction {
                                addToBackStack("EserviceFragment")
                                replace(R.id.frame_container, EserviceFragment(), EserviceFragment::class.java.simpleName)
                            }
                        }

                    }
                } else
                    Toast.makeText(this, getString(R.string.message_no_internet), Toast.LENGTH_SHORT).show()

            }
            // Clears the same session fields as the toolbar exit button before finishing.
            R.id.nav_exit -> {
                appSharedPref.userId = ""
                appSharedPref.loggedIn = false
                appSharedPref.loggedInOtpVerified = false
                appSharedPref.token = ""
                finish()
            }
        }
        // Runs for every item, including after finish or a language toggle; returning true marks
        // the item as selected.
        drawer_layout.closeDrawer(GravityCompat.START)
        return true
    }


}
