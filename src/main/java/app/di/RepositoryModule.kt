package app.di

import androidx.lifecycle.ViewModelProvider
import app.chat.ChatViewModelImpl
import app.community.CommunityViewModel
import app.community.detail.CommunityDetailViewModel
import app.community.list.CommunityListViewModel
import app.consultation.ConsultationViewModelImpl
import app.consultation.detail.ConsultationDetailViewModelImpl
import app.core.base.ViewModelFactory
import app.core.base.ViewModelMarker
import app.dashboard.activity.ActivityViewModel
import app.eservice.EserviceViewModel
import app.eservice.dashboard.DashboardEserviceViewModel
import app.eservice.detail.EserviceDetailViewModel
import app.eservice.edit.EserviceEditViewModel
import app.forgotpassword.ForgotPasswordViewModelImpl
import app.general.GeneralViewModelImpl
import app.general.detail.GeneralDetailViewModelImpl
import app.login.LoginViewModelImpl
import app.login.otp.VerifyOtpViewModelImpl
import app.profile.ProfileViewModel
import app.profile.edit.EditProfileViewModelImpl
import app.register.RegisterViewModelImpl
import app.session.ui.SessionViewModelImpl
import app.session.detail.SessionDetailViewModelImpl
import app.verifypassword.VerifypasswordViewModelImpl
import app.version.VersionViewModel
import app.visiting.VisitingViewModelImpl
import app.visiting.detail.VisitingDetailViewModel
import app.wallet.WalletViewModel
import app.wallet.payment.PaymentViewModel
import app.wallet.telr.TelrViewModel
import app.payment.telr.TelrResponseViewModel
import app.writings.WritingViewModel
import app.writing.detail.WritingDetailViewModel
import dagger.Binds
import dagger.Module

@Module
abstract class RepositoryModule {

    @Binds
    abstract fun bindTelrResponseViewModel(viewModel: TelrResponseViewModel): ViewModelMarker

    @Binds
    abstract fun bindTelrViewModel(viewModel: TelrViewModel): ViewModelMarker

    @Binds
    abstract fun bindVerifyOtpViewModel(viewModel: VerifyOtpViewModelImpl): ViewModelMarker

    @Binds
    abstract fun bindVerifypasswordViewModel(viewModel: VerifypasswordViewModelImpl): ViewModelMarker

    @Binds
    abstract fun bindVersionViewModel(viewModel: VersionViewModel): ViewModelMarker

    @Binds
    abstract fun bindWalletViewModel(viewModel: WalletViewModel): ViewModelMarker

    @Binds
    abstract fun bindActivityViewModel(viewModel: ActivityViewModel): ViewModelMarker

    /**
     * Requests for ViewModelProvider.Factory are routed to ViewModelFactory without a provider
     * method body.
     */
    @Binds
    abstract fun bindViewModelFactory(viewModelProviderFactory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    abstract fun bindChatViewModel(viewModel: ChatViewModelImpl): ViewModelMarker

    @Binds
    abstract fun bindDashboardEserviceViewModel(viewModel: DashboardEserviceViewModel): ViewModelMarker

    @Binds
    abstract fun bindEditProfileViewModel(viewModel: EditProfileViewModelImpl): ViewModelMarker

    @Binds
    abstract fun bindEserviceDetailViewModel(viewModel: EserviceDetailViewModel): ViewModelMarker

    @Binds
    abstract fun bindEserviceEditViewModel(viewModel: EserviceEditViewModel): ViewModelMarker

    @Binds
    abstract fun bindEserviceViewModel(viewModel: EserviceViewModel): ViewModelMarker

    @Binds
    abstract fun bindForgotPasswordViewModel(viewModel: ForgotPasswordViewModelImpl): ViewModelMarker

    @Binds
    abstract fun bindConsultationViewModel(viewModel: ConsultationViewModelImpl): ViewModelMarker

    @Binds
    abstract fun bindConsultationDetailViewModel(viewModel: ConsultationDetailViewModelImpl): ViewModelMarker

    @Binds
    abstract fun bindGeneralViewModel(viewModel: GeneralViewModelImpl): ViewModelMarker

    @Binds
    abstract fun bindGeneralDetailViewModel(viewModel: GeneralDetailViewModelImpl): ViewModelMarker

    @Binds
    abstract fun bindProfileViewModel(viewModel: ProfileViewModel): ViewModelMarker

    @Binds
    abstract fun bindSessionViewModel(viewModel: SessionViewModelImpl): ViewModelMarker

    @Binds
    abstract fun bindSessionDetailViewModel(viewModel: SessionDetailViewModelImpl): ViewModelMarker

    @Binds
    abstract fun bindVisitingViewModel(viewModel: VisitingViewModelImpl): ViewModelMarker

    @Binds
    abstract fun bindVisitingDetailViewModel(viewModel: VisitingDetailViewModel): ViewModelMarker

    @Binds
    abstract fun bindWritingViewModel(viewModel: WritingViewModel): ViewModelMarker

    @Binds
    abstract fun bindWritingDetailViewModel(viewModel: WritingDetailViewModel): ViewModelMarker

    @Binds
    abstract fun bindLoginViewModel(viewModel: LoginViewModelImpl): ViewModelMarker

    @Binds
    abstract fun bindPaymentViewModel(viewModel: PaymentViewModel): ViewModelMarker

    @Binds
    abstract fun bindRegisterViewModel(viewModel: RegisterViewModelImpl): ViewModelMarker

    @Binds
    abstract fun bindCommunityViewModel(viewModel: CommunityViewModel): ViewModelMarker

    @Binds
    abstract fun bindCommunityDetailViewModel(viewModel: CommunityDetailViewModel): ViewModelMarker

    @Binds
    abstract fun bindCommunityListViewModel(viewModel: CommunityListViewModel): ViewModelMarker

}
