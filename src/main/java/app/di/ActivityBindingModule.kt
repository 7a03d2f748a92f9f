/*
 * Dagger-Android module with one @ContributesAndroidInjector method per Android component. For
 * each, Dagger generates a subcomponent and an injector factory, so that component's @Inject
 * fields can be filled, such as CommunityFragment's viewModelFactory and appSharedPref. The
 * entries cover activities, one messaging service, and fragments from login through the community
 * screens. A component with no entry here has no injector factory, and asking to inject it fails
 * at runtime.
 */
package app.di

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Contributes an injector for each activity, fragment and service that asks for injection.
 */
@Module
abstract class ActivityBindingModule {

    /**
     * No entry lists modules, so each generated subcomponent sees only the bindings of the graph
     * that installs this module. A component that needs more bindings must find them there.
     */
    @ContributesAndroidInjector
    abstract fun contributeLanguageActivity(): com.bravovan.android.LanguageActivity

    @ContributesAndroidInjector
    abstract fun contributeMainActivity(): com.bravovan.android.MainActivity

    @ContributesAndroidInjector
    abstract fun contributeHomeNavigationActivity(): com.bravovan.android.HomeNavigationActivity

    /**
     * Return types are fully qualified because these classes are not imported.
     */
    @ContributesAndroidInjector
    abstract fun contributeSuccessTransationActivity(): com.bravovan.android.wallet.payment.telr.response.SuccessTransationActivity

    @ContributesAndroidInjector
    abstract fun contributeFailedTransationActivity(): com.bravovan.android.wallet.payment.telr.FailedTransationActivity

    @ContributesAndroidInjector
    abstract fun contributeMyFirebaseMessagingService(): com.bravovan.android.fcm.MyFirebaseMessagingService

    /**
     * Injectors are looked up by the exact class of the instance, so a subclass is not covered by
     * its parent's entry.
     */
    @ContributesAndroidInjector
    abstract fun contributeLoginFragment(): app.login.LoginFragment

    @ContributesAndroidInjector
    abstract fun contributeVerifyOtpFragment(): app.login.otp.VerifyOtpFragment

    @ContributesAndroidInjector
    abstract fun contributeRegisterFragment(): app.register.RegisterFragment

    @ContributesAndroidInjector
    abstract fun contributeForgotPasswordFragment(): app.forgotpassword.ForgotPasswordFragment

    @ContributesAndroidInjector
    abstract fun contributeVerifypasswordFragment(): app.verifypassword.VerifypasswordFragment

    @ContributesAndroidInjector
    abstract fun contributeHomeFragment(): app.home.HomeFragment

    @ContributesAndroidInjector
    abstract fun contributeProfileFragment(): app.profile.ProfileFragment

    @ContributesAndroidInjector
    abstract fun contributeEditProfileFragment(): app.profile.edit.EditProfileFragment

    @ContributesAndroidInjector
    abstract fun contributeConsultationFragment(): app.consultation.ConsultationFragment

    @ContributesAndroidInjector
    abstract fun contributeConsultationDetailFragment(): app.consultation.detail.ConsultationDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeGeneralFragment(): app.general.GeneralFragment

    @ContributesAndroidInjector
    abstract fun contributeGeneralDetailFragment(): app.general.detail.GeneralDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeSessionFragment(): app.session.ui.SessionFragment

    @ContributesAndroidInjector
    abstract fun contributeSessionDetailFragment(): app.session.detail.SessionDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeVisitingFragment(): app.visiting.VisitingFragment

    @ContributesAndroidInjector
    abstract fun contributeVisitingDetailFragment(): app.visiting.detail.VisitingDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeWritingFragment(): app.writings.WritingFragment

    @ContributesAndroidInjector
    abstract fun contributeWritingDetailFragment(): app.writing.detail.WritingDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeEserviceFragment(): app.eservice.EserviceFragment

    @ContributesAndroidInjector
    abstract fun contributeDashboardEserviceFragment(): app.eservice.DashboardEserviceFragment

    @ContributesAndroidInjector
    abstract fun contributeEserviceDetailFragment(): app.eservice.detail.EserviceDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeEserviceEditFragment(): app.eservice.edit.EserviceEditFragment

    /**
     * Two classes share the simple name EserviceDetailFragment. Their full package names and their
     * distinct method names keep this binding and the next apart.
     */
    @ContributesAndroidInjector
    abstract fun contributeEserviceListFragment(): app.eservice.dashboard.EserviceListFragment

    @ContributesAndroidInjector
    abstract fun contributeHomeEserviceDetailFragment(): app.eservice.dashboard.EserviceDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeWalletFragment(): app.wallet.WalletFragment

    @ContributesAndroidInjector
    abstract fun contributePaymentFragment(): app.wallet.payment.PaymentFragment

    @ContributesAndroidInjector
    abstract fun contributeTelrFragment(): app.wallet.telr.TelrFragment

    @ContributesAndroidInjector
    abstract fun contributeChatFragment(): app.chat.ChatFragment

    @ContributesAndroidInjector
    abstract fun contributeDashboardFragment(): app.dashboard.DashboardFragment

    @ContributesAndroidInjector
    abstract fun contributeRecentActivitiesFragment(): app.dashboard.activity.RecentActivitiesFragment

    @ContributesAndroidInjector
    abstract fun contributeCommunityFragment(): app.community.CommunityFragment

    @ContributesAndroidInjector
    abstract fun contributeListFragment(): app.community.list.ListFragment

    /**
     * DetailFragment, which CommunityFragment opens with id and type arguments, has its own entry,
     * so it can be injected once it replaces the list.
     */
    @ContributesAndroidInjector
    abstract fun contributeDetailFragment(): app.community.detail.DetailFragment
}
