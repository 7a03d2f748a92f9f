/*
 * Declares the backend's HTTP endpoints for Retrofit, which turns each annotated method into a
 * request relative to the base URL set in ClientModule and parses the JSON reply with Gson into
 * the declared response type. Every call returns a Flowable that, with the RxJava2 adapter, sends
 * the request on the subscribing thread when subscribed, emits one parsed body and completes, or
 * fails with an error such as HttpException for a non-2xx status. Nothing runs until subscription,
 * and each new subscription sends the request again, so callers pick threads through the Scheduler
 * abstraction and keep the subscription in a disposable.
 */
package app.core.network

import app.community.model.CommunityResponse
import app.community.model.DetailResponse
import app.eservice.dashboard.DashboardEserviceResponse
import app.wallet.telr.model.PaymentResult
import com.bravovan.android.chat.AddChatResponse
import com.bravovan.android.chat.ChatResponse
import com.bravovan.android.dashboard.activities.ActivityResponse
import com.bravovan.android.eservice.EserviceResponse
import com.bravovan.android.eservice.add.EserviceAddPostResponse
import com.bravovan.android.eservice.detail.EserviceDetailResponse
import com.bravovan.android.eservice.edit.EserviceEditResponse
import com.bravovan.android.eservice.edit.EserviceFormResponse
import com.bravovan.android.eservice.edit.model.EserviceEditDataResponse
import com.bravovan.android.eservice.edit.post.EserviceEditPostResponse
import com.bravovan.android.eservice.edit.post.EserviceFileUploadResponse
import com.bravovan.android.fcm.FcmResponse
import com.bravovan.android.forgotpassword.ForgotPasswordResponse
import com.bravovan.android.login.LoginResponse
import com.bravovan.android.mission.consultation.ConsultationResponse
import com.bravovan.android.mission.consultation.detail.ConsultationDetailResponse
import com.bravovan.android.mission.general.GeneralResponse
import com.bravovan.android.mission.general.detail.GeneralDetailResponse
import com.bravovan.android.mission.session.SessionResponse
import com.bravovan.android.mission.session.detail.SessionDetailResponse
import com.bravovan.android.mission.visiting.VisitingResponse
import com.bravovan.android.mission.visiting.detail.VisitingDetailResponse
import com.bravovan.android.mission.writings.WritingResponse
import com.bravovan.android.mission.writings.detail.WritingDetailResponse
import com.bravovan.android.profile.ProfileImageResponse
import com.bravovan.android.profile.ProfileResponse
import com.bravovan.android.profile.editprofile.EditProfileResponse
import com.bravovan.android.register.RegisterResponse
import com.bravovan.android.verifyloginotp.VerifyLoginOtpResponse
import com.bravovan.android.verifypassword.VerifypasswordResponse
import com.bravovan.android.version.VersionResponse
import com.bravovan.android.wallet.WalletResponse
import com.bravovan.android.wallet.payment.PaymentResponse
import com.bravovan.android.wallet.payment.telr.response.TelrResponse
import io.reactivex.Flowable
import java.util.HashMap
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Stops Kotlin from writing wildcard generic types into the Java signatures of these methods, so
 * Retrofit reads parameter and return types exactly as declared.
 */
@JvmSuppressWildcards
interface ApiService {

    /**
     * Form-encoded POST: each map entry becomes one field of the body, Retrofit rejects a null key
     * or value with IllegalArgumentException while building the request, and an empty map sends an
     * empty body.
     */
    @FormUrlEncoded
    @POST(value = "check_otp")
    fun verifyOtp(@FieldMap map: HashMap<String, String>): Flowable<VerifyLoginOtpResponse>

    /**
     * The id fills the {id} segment and is percent-encoded, so an id of a/b is sent as a%2Fb
     * rather than adding a path level.
     */
    @GET(value = "list_wallet/{id}")
    fun getWallet(@Path("id") id: String): Flowable<WalletResponse>

    /**
     * Multipart POST: each named RequestBody becomes a form part with that name, and Retrofit
     * leaves out any part whose value is null, so only the fields passed are sent. The six unnamed
     * arrays must hold MultipartBody.Part values that carry their own part names; null elements
     * are skipped and an empty array adds no part.
     */
    @Multipart
    @POST(value = "edit_e_service")
    fun editEservice(
        @Part("customers_id") customerId: RequestBody?,
        @Part("case_id") caseId: RequestBody?,
        @Part("identification_number") identificationNumber: RequestBody?,
        @Part("identification_types") identificationTypes: RequestBody?,
        @Part("client_name") clientName: RequestBody?,
        @Part("client_file_number") clientFileNumber: RequestBody?,
        @Part("contract_number") contractNumber: RequestBody?,
        @Part("branch") branch: RequestBody?,
        @Part("service_types") serviceTypes: RequestBody?,
        @Part("case_type") caseType: RequestBody?,
        @Part("case_date") caseDate: RequestBody?,
        @Part("case_start_date") startDate: RequestBody?,
        @Part("note") note: RequestBody?,
        @Part("doc_id") docId: RequestBody?,
        @Part("case_number") caseNumber: RequestBody?,
        @Part files1: Array<MultipartBody.Part?>,
        @Part files2: Array<MultipartBody.Part?>,
        @Part files3: Array<MultipartBody.Part?>,
        @Part files4: Array<MultipartBody.Part?>,
        @Part files5: Array<MultipartBody.Part?>,
        @Part files6: Array<MultipartBody.Part?>,
    ): Flowable<EserviceEditPostResponse>

    @GET(value = "view_visiting_mission/{id}")
    fun getVisitingDetail(@Path("id") id: String): Flowable<VisitingDetailResponse>

    @GET(value = "get_payment_detail/{id}")
    fun getPaymentDetail(@Path("id") id: String): Flowable<PaymentResult>

    @GET(value = "article_detail/{id}")
    fun getArticleDetail(@Path("id") id: String): Flowable<DetailResponse>

    /**
     * The whole relative path comes from the argument, so this one method reaches any endpoint
     * whose reply parses as CommunityResponse; the value is still percent-encoded as a single
     * segment.
     */
    @GET(value = "{type}")
    fun getByType(@Path("type") id: String): Flowable<CommunityResponse>

    @GET(value = "view_writing_misssion/{id}")
    fun getWritingDetail(@Path("id") id: String): Flowable<WritingDetailResponse>

    @GET(value = "get_pleader")
    fun getPleader(): Flowable<DetailResponse>

    @FormUrlEncoded
    @POST(value = "forgot_password")
    fun forgotPassword(@FieldMap params: HashMap<String, String>): Flowable<ForgotPasswordResponse>

    /**
     * Each map entry is appended as a query parameter, so an empty map requests the bare path;
     * null keys or values are rejected.
     */
    @GET(value = "list_consultation_mission")
    fun listConsultations(@QueryMap map: HashMap<String, String>): Flowable<ConsultationResponse>

    @GET(value = "get_system_software")
    fun getSystemSoftware(): Flowable<DetailResponse>

    /**
     * Differs from the edit request in having no case_id part and three file arrays whose elements
     * are non-null; named parts that are null are still left out of the body.
     */
    @Multipart
    @POST(value = "add_e_service")
    fun addEservice(
        @Part("customers_id") customerId: RequestBody?,
        @Part("identification_number") identificationNumber: RequestBody?,
        @Part("identification_types") identificationTypes: RequestBody?,
        @Part("client_name") clientName: RequestBody?,
        @Part("client_file_number") clientFileNumber: RequestBody?,
        @Part("contract_number") contractNumber: RequestBody?,
        @Part("branch") branch: RequestBody?,
        @Part("service_types") serviceTypes: RequestBody?,
        @Part("case_type") caseType: RequestBody?,
        @Part("case_date") caseDate: RequestBody?,
        @Part("case_start_date") startDate: RequestBody?,
        @Part("note") note: RequestBody?,
        @Part("doc_id") docId: RequestBody?,
        @Part("case_number") caseNumber: RequestBody?,
        @Part files1: Array<MultipartBody.Part>,
        @Part files2: Array<MultipartBody.Part>,
        @Part files3: Array<MultipartBody.Part>,
    ): Flowable<EserviceAddPostResponse>

    @GET(value = "view_e_service/{id}")
    fun getEserviceDetail(@Path("id") id: String): Flowable<EserviceDetailResponse>

    @GET(value = "list_writings_misssion")
    fun listWritings(@QueryMap map: HashMap<String, String>): Flowable<WritingResponse>

    @GET(value = "community_guidelines")
    fun getCommunityGuidelines(): Flowable<CommunityResponse>

    /**
     * Requests the same path as getEservice; only the Gson target type differs, so the two read
     * different fields from the same reply.
     */
    @GET(value = "e_service_list/{id}")
    fun getEserviceForEdit(@Path("id") id: String): Flowable<EserviceEditResponse>

    @FormUrlEncoded
    @POST(value = "get_profile")
    fun getProfile(@FieldMap params: HashMap<String, String>): Flowable<ProfileResponse>

    @GET(value = "list_general_mission")
    fun listGeneralMissions(@QueryMap map: HashMap<String, String>): Flowable<GeneralResponse>

    @GET(value = "training_list/{id}")
    fun getTrainingList(@Path("id") id: String): Flowable<DetailResponse>

    @FormUrlEncoded
    @POST(value = "update_password")
    fun updatePassword(@FieldMap params: HashMap<String, String>): Flowable<VerifypasswordResponse>

    @GET(value = "list_visiting_mission")
    fun listVisitingMissions(@QueryMap map: HashMap<String, String>): Flowable<VisitingResponse>

    /**
     * Retrofit needs a non-null path value; passing null, here or to getNotifications, makes it
     * throw IllegalArgumentException when the call is set up instead of sending anything.
     */
    @GET(value = "get_chat/{id}")
    fun getChat(@Path("id") id: String?): Flowable<ChatResponse>


    /**
     * The file part is required and is added first; the named fields follow in parameter order and
     * are omitted when null.
     */
    @Multipart
    @POST(value = "payment")
    fun submitPayment(
        @Part file: MultipartBody.Part,
        @Part("id") id: RequestBody?,
        @Part("payment_method") paymentMethod: RequestBody?,
        @Part("user_id") userId: RequestBody?,
        @Part("name") name: RequestBody?,
        @Part("number") number: RequestBody?,
        @Part("note") note: RequestBody?,
    ): Flowable<PaymentResponse>

    @GET(value = "android_app_v")
    fun getVersion(): Flowable<VersionResponse>

    @GET(value = "notification/{id}")
    fun getNotifications(@Path("id") id: String?): Flowable<ActivityResponse>

    @GET(value = "view_session_mission/{id}")
    fun getSessionDetail(@Path("id") id: String): Flowable<SessionDetailResponse>

    /**
     * Uploads one file for a document id; deleteDocument replies with the same response type.
     */
    @Multipart
    @POST(value = "document_upload")
    fun uploadDocument(
        @Part file: MultipartBody.Part,
        @Part("customers_id") customerId: RequestBody?,
        @Part("doc_id") docId: RequestBody?,
    ): Flowable<EserviceFileUploadResponse>

    @GET(value = "list_session_mission")
    fun listSessions(@QueryMap map: HashMap<String, String>): Flowable<SessionResponse>

    /**
     * Like login, a form POST; the map holds one value per key, so a field can't be sent twice.
     */
    @FormUrlEncoded
    @POST(value = "registration")
    fun register(@FieldMap map: HashMap<String, String>): Flowable<RegisterResponse>

    @FormUrlEncoded
    @POST(value = "document_delete")
    fun deleteDocument(@FieldMap map: HashMap<String, String>): Flowable<EserviceFileUploadResponse>

    @GET
    @Streaming
    fun downloadFile(@Url fileUrl: String): Flowable<Response<ResponseBody>>

    @GET(value = "get_add_e_service/{id}")
    fun getAddEserviceForm(@Path("id") id: String): Flowable<EserviceFormResponse>

    /**
     * A null userId leaves the user_id part out, so only the file is sent.
     */
    @Multipart
    @POST(value = "profile_picture")
    fun uploadProfilePicture(
        @Part file: MultipartBody.Part,
        @Part("user_id") userId: RequestBody?,
    ): Flowable<ProfileImageResponse>


    @GET(value = "home_e_service_list/{lang}")
    fun getHomeEserviceList(@Path("lang") lang: String): Flowable<DashboardEserviceResponse>


    @FormUrlEncoded
    @POST(value = "add_chat")
    fun addChat(@FieldMap params: HashMap<String, String>): Flowable<AddChatResponse>

    @GET(value = "view_consultation_mission/{id}")
    fun getConsultationDetail(@Path("id") id: String): Flowable<ConsultationDetailResponse>

    @FormUrlEncoded
    @POST(value = "update_profile")
    fun updateProfile(@FieldMap params: HashMap<String, String>): Flowable<EditProfileResponse>

    @FormUrlEncoded
    @POST(value = "device_token")
    fun registerDeviceToken(@FieldMap params: HashMap<String, String>): Flowable<FcmResponse>


    /**
     * Form POST whose reply is parsed as TelrResponse; the fields sent are exactly those the
     * caller puts in params.
     */
    @FormUrlEncoded
    @POST(value = "get_payment_response")
    fun getPaymentResponse(@FieldMap params: HashMap<String, String>): Flowable<TelrResponse>

    @GET(value = "view_general_mission/{id}")
    fun getGeneralDetail(@Path("id") id: String): Flowable<com.bravovan.android.mission.general.detail.GeneralDetailResponse>

    @GET(value = "get_edit_e_service/{id}")
    fun getEserviceEditData(@Path("id") id: String): Flowable<EserviceEditDataResponse>

    @GET(value = "e_service_list/{id}")
    fun getEservice(@Path("id") id: String): Flowable<EserviceResponse>


    @FormUrlEncoded
    @POST(value = "login")
    fun login(@FieldMap map: HashMap<String, String>): Flowable<LoginResponse>


}
