/*
 * Collects the app's view models into a Dagger map keyed by each view model's class and points
 * ViewModelProvider.Factory at ViewModelFactory. Every @IntoMap method adds one entry whose key is
 * the class given to ViewModelKey and whose value is the parameter instance upcast to
 * ViewModelMarker; Dagger also offers the same map with Provider values, so an entry can be built
 * only when looked up. The methods are never called at run time: @Binds only tells Dagger's code
 * generator which type satisfies which, and each parameter class must be injectable or the build
 * fails.
 */
package app.di

import androidx.lifecycle.ViewModelProvider
import app.chat.ChatViewModelImpl
import app.community.CommunityViewModelImpl
import app.community.detail.DetailViewModelImpl
import app.community.list.ListViewModelImpl
import app.consultation.ConsultationViewModelImpl
import app.consultation.detail.ConsultationDetailViewModelImpl
import app.core.base.ViewModelFactory
import app.core.base.ViewModelMarker
import app.dashboard.activity.ActivityViewModelImpl
import app.eservice.EserviceViewModelImpl
import app.eservice.dashboard.DashboardEserviceViewModel
import app.eservice.detail.EserviceDetailViewModel
import app.eservice.edit.EserviceEditViewModel
import app.forgotpassword.ForgotPasswordViewModelImpl
import app.general.GeneralViewModelImpl
import app.general.detail.GeneralDetailViewModelImpl
import app.login.LoginViewModelImpl
import app.login.otp.VerifyOtpViewModelImpl
import app.profile.ProfileViewModelImpl
import app.profile.edit.EditProfileViewModelImpl
import app.register.RegisterViewModelImpl
import app.session.ui.SessionViewModelImpl
import app.session.detail.SessionDetailViewModelImpl
import app.verifypassword.VerifypasswordViewModelImpl
import app.version.VersionViewModel
import app.visiting.VisitingViewModelImpl
import app.visiting.detail.VisitingDetailViewModel
import app.wallet.WalletViewModelImpl
import app.wallet.payment.PaymentViewModel
import app.wallet.telr.TelrViewModel
import app.payment.telr.TelrResponseViewModel
import app.writings.WritingViewModel
import app.writing.detail.WritingDetailViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class RepositoryModule {

    /**
     * Two entries with the same key fail the Dagger build, so each new view model needs its own
     * class as the key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TelrResponseViewModel::class)
    abstract fun bindTelrResponseViewModel(viewModel: TelrResponseViewModel): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(TelrViewModel::class)
    abstract fun bindTelrViewModel(viewModel: TelrViewModel): ViewModelMarker

    /**
     * The key and the bound class match in every entry here; a key naming another class would make
     * a lookup by class return an object of a different type.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VerifyOtpViewModelImpl::class)
    abstract fun bindVerifyOtpViewModel(viewModel: VerifyOtpViewModelImpl): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(VerifypasswordViewModelImpl::class)
    abstract fun bindVerifypasswordViewModel(viewModel: VerifypasswordViewModelImpl): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(VersionViewModel::class)
    abstract fun bindVersionViewModel(viewModel: VersionViewModel): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(WalletViewModelImpl::class)
    abstract fun bindWalletViewModel(viewModel: WalletViewModelImpl): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(ActivityViewModelImpl::class)
    abstract fun bindActivityViewModel(viewModel: ActivityViewModelImpl): ViewModelMarker

    /**
     * Not a map entry: whoever injects ViewModelProvider.Factory receives a ViewModelFactory, and
     * since this binding adds no scope, its lifetime follows whatever scope ViewModelFactory
     * itself declares.
     */
    @Binds
    abstract fun bindViewModelFactory(viewModelProviderFactory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(ChatViewModelImpl::class)
    abstract fun bindChatViewModel(viewModel: ChatViewModelImpl): ViewModelMarker

    /**
     * The key can be any class; entries need not end in Impl, since the map records whatever class
     * ViewModelKey names.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DashboardEserviceViewModel::class)
    abstract fun bindDashboardEserviceViewModel(viewModel: DashboardEserviceViewModel): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(EditProfileViewModelImpl::class)
    abstract fun bindEditProfileViewModel(viewModel: EditProfileViewModelImpl): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(EserviceDetailViewModel::class)
    abstract fun bindEserviceDetailViewModel(viewModel: EserviceDetailViewModel): ViewModelMarker

    /**
     * These bindings add no scope, so each request through an entry's provider makes Dagger build
     * the value anew unless the class carries its own scope.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EserviceEditViewModel::class)
    abstract fun bindEserviceEditViewModel(viewModel: EserviceEditViewModel): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(EserviceViewModelImpl::class)
    abstract fun bindEserviceViewModel(viewModel: EserviceViewModelImpl): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(ForgotPasswordViewModelImpl::class)
    abstract fun bindForgotPasswordViewModel(viewModel: ForgotPasswordViewModelImpl): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(ConsultationViewModelImpl::class)
    abstract fun bindConsultationViewModel(viewModel: ConsultationViewModelImpl): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(ConsultationDetailViewModelImpl::class)
    abstract fun bindConsultationDetailViewModel(viewModel: ConsultationDetailViewModelImpl): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(GeneralViewModelImpl::class)
    abstract fun bindGeneralViewModel(viewModel: GeneralViewModelImpl): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(GeneralDetailViewModelImpl::class)
    abstract fun bindGeneralDetailViewModel(viewModel: GeneralDetailViewModelImpl): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(ProfileViewModelImpl::class)
    abstract fun bindProfileViewModel(viewModel: ProfileViewModelImpl): ViewModelMarker

    /**
     * Where a method sits in this module has no effect: the map is keyed, so lookups don't depend
     * on order.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SessionViewModelImpl::class)
    abstract fun bindSessionViewModel(viewModel: SessionViewModelImpl): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(SessionDetailViewModelImpl::class)
    abstract fun bindSessionDetailViewModel(viewModel: SessionDetailViewModelImpl): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(VisitingViewModelImpl::class)
    abstract fun bindVisitingViewModel(viewModel: VisitingViewModelImpl): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(VisitingDetailViewModel::class)
    abstract fun bindVisitingDetailViewModel(viewModel: VisitingDetailViewModel): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(WritingViewModel::class)
    abstract fun bindWritingViewModel(viewModel: WritingViewModel): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(WritingDetailViewModel::class)
    abstract fun bindWritingDetailViewModel(viewModel: WritingDetailViewModel): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModelImpl::class)
    abstract fun bindLoginViewModel(viewModel: LoginViewModelImpl): ViewModelMarker

    /**
     * internal narrows Kotlin visibility only; Dagger still generates the binding, so
     * PaymentViewModel is in the map like the others.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PaymentViewModel::class)
    internal abstract fun bindPaymentViewModel(viewModel: PaymentViewModel): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(RegisterViewModelImpl::class)
    abstract fun bindRegisterViewModel(viewModel: RegisterViewModelImpl): ViewModelMarker

    @Binds
    @IntoMap
    @ViewModelKey(CommunityViewModelImpl::class)
    abstract fun bindCommunityViewModel(viewModel: CommunityViewModelImpl): ViewModelMarker

    /**
     * The method name says community detail while the key is DetailViewModelImpl; lookups go by
     * key only, so renaming methods changes nothing.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DetailViewModelImpl::class)
    abstract fun bindCommunityDetailViewModel(viewModel: DetailViewModelImpl): ViewModelMarker

    /**
     * Adding a view model means a new method like this one, with its class as both key and
     * parameter type.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ListViewModelImpl::class)
    abstract fun bindCommunityListViewModel(viewModel: ListViewModelImpl): ViewModelMarker

}
