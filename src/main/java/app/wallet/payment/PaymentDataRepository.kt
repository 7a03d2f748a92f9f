/*
 * Builds the multipart parts of a payment submission and sends them with ApiService.submitPayment.
 * Both upload methods send the same first four parts: receipt, id, payment method and user id.
 * uploadPayment passes null for the last three slots, and uploadPaymentWithDetails fills them.
 */
package app.wallet.payment

import app.core.network.ApiService
import com.bravovan.android.wallet.payment.PaymentRequest
import com.bravovan.android.wallet.payment.PaymentResponse
import io.reactivex.Flowable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import javax.inject.Inject

internal class PaymentDataRepository @Inject constructor(private val apiService: ApiService) {

    /**
     * The receipt goes under the form field "receipt", named after the file, and is always typed
     * image/jpeg.
     */
    fun createReceiptPart(file: File?): MultipartBody.Part {
        return MultipartBody.Part.createFormData(
            "receipt",
            file?.name,
            RequestBody.create(MediaType.parse("image/jpeg"), file)
        )
    }

    /**
     * Wraps one request field as a text/plain body.
     */
    fun createTextBody(content: String?): RequestBody {
        return RequestBody.create(MediaType.parse("text/plain"), content)
    }

    /**
     * The three nulls take the slots that uploadPaymentWithDetails fills with name, number and
     * note.
     */
    fun uploadPayment(request: PaymentRequest): Flowable<PaymentResponse> {
        return apiService.submitPayment(
            createReceiptPart(request.bankfile),
            createTextBody(request.id),
            createTextBody(request.paymentmethod),
            createTextBody(request.userid),
            null,
            null,
            null
        )
    }

    fun uploadPaymentWithDetails(request: PaymentRequest): Flowable<PaymentResponse> {
        return apiService.submitPayment(
            createReceiptPart(request.bankfile),
            createTextBody(request.id),
            createTextBody(request.paymentmethod),
            createTextBody(request.userid),
            createTextBody(request.name),
            createTextBody(request.number),
            createTextBody(request.note)
        )
    }
}
