package app.wallet

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.base.AppPreferences
import app.wallet.payment.PaymentFragment
import app.wallet.telr.TelrFragment
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.core.app.MvvmApplication
import com.bravovan.android.wallet.payment.telr.FailedTransationActivity
import com.bravovan.android.wallet.payment.telr.response.SuccessTransationActivity
import com.elterix.mobile.sdk.activty.WebviewActivity
import com.elterix.mobile.sdk.entity.request.payment.MobileRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.SignedInBackend
import stubs.idleUntil
import stubs.screen
import java.io.File
import stubs.tap

@RunWith(RobolectricTestRunner::class)
class WalletTest {

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule
    val backend = SignedInBackend()
    private lateinit var home: HomeNavigationActivity

    @Before
    fun openWallet() {
        home = Robolectric.buildActivity(HomeNavigationActivity::class.java).setup().get()
        home.findViewById<android.view.View>(R.id.btWallet).tap()
        idleUntil { invoices()?.adapter?.itemCount == 2 }
    }

    @After
    fun stop() {
        WebviewActivity.approve = false
    }

    private fun invoices() = home.findViewById<RecyclerView>(R.id.recyclerSession)

    private fun row(position: Int): android.view.View {
        idleUntil { invoices().findViewHolderForAdapterPosition(position) != null }
        return invoices().findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun click(id: Int) = home.findViewById<android.view.View>(id).tap()

    @Test
    fun invoicesShowTheirStatus() {
        assertEquals(app.getString(R.string.label_unpaid), row(0).findViewById<TextView>(R.id.txtStatus).text.toString())
        assertEquals(app.getString(R.string.label_paid), row(1).findViewById<TextView>(R.id.txtStatus).text.toString())
    }

    @Test
    fun invoiceIsDownloadedAndOpened() {
        row(0).findViewById<android.view.View>(R.id.layoutExpandCol).tap()
        row(0).findViewById<android.view.View>(R.id.ibDownload).tap()
        idleUntil { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
    }

    @Test
    fun onlyUnpaidInvoicesCanBePaid() {
        row(1).findViewById<android.view.View>(R.id.txtInvoiceNumber).tap()
        assertEquals(WalletFragment::class.java, home.screen!!.javaClass)
        row(0).findViewById<android.view.View>(R.id.txtInvoiceNumber).tap()
        idleUntil { home.screen is PaymentFragment }
        assertEquals("1", (app as MvvmApplication).languageCode)
    }

    private fun pay() {
        row(0).findViewById<android.view.View>(R.id.txtInvoiceNumber).tap()
        idleUntil { home.screen is PaymentFragment }
    }

    @Test
    fun bankTransferUploadsTheReceipt() {
        pay()
        click(R.id.btnBankTransfer)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(R.id.layoutBankBrowse)
        val picker = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.action)
        val receipt = File.createTempFile("receipt", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(receipt)))
        assertEquals(receipt.path, home.findViewById<TextView>(R.id.etBankBrowse).text.toString())
        click(R.id.btnPayBank)
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.message_data_uploaded) }
    }

    @Test
    fun chequeNeedsItsFile() {
        pay()
        click(R.id.btnChequePayment)
        home.findViewById<EditText>(R.id.etChequeName).setText("Sara Ahmed")
        home.findViewById<EditText>(R.id.etChequeNumber).setText("000123")
        click(R.id.btnPayCheque)
        assertEquals(PaymentFragment::class.java, home.screen!!.javaClass)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    /** Pays the first invoice by card through the gateway and returns the result screen it opened. */
    private fun payByCard(): Intent {
        pay()
        click(R.id.btnPaypal)
        click(R.id.btnPaypalPayNow)
        idleUntil { home.screen is TelrFragment }
        var gateway: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { gateway = it }?.component?.className == WebviewActivity::class.java.name }
        val request = gateway!!.getSerializableExtra("com.elterix.mobile.sdk.MESSAGE") as MobileRequest
        assertEquals("1150.00", request.tran.amount)
        assertEquals("King Fahd Road 12", request.billing.address.line1)
        val page = Robolectric.buildActivity(WebviewActivity::class.java, gateway).create().get()
        return shadowOf(page).nextStartedActivity
    }

    @Test
    fun declinedCardIsReportedAsFailed() {
        val result = payByCard()
        assertEquals(FailedTransationActivity::class.java.name, result.component!!.className)
        Robolectric.buildActivity(FailedTransationActivity::class.java, result).setup()
        idleUntil { "payment 1 unpaid" in backend.server.log() }
    }

    @Test
    fun approvedCardPaysTheInvoice() {
        WebviewActivity.approve = true
        val result = payByCard()
        assertEquals(SuccessTransationActivity::class.java.name, result.component!!.className)
        val success = Robolectric.buildActivity(SuccessTransationActivity::class.java, result).setup().get()
        idleUntil { "payment 1 paid" in backend.server.log() }
        success.closeWindow(success.window.decorView)
        assertEquals(true, shadowOf(success).nextStartedActivity.getBooleanExtra("FromPayment", false))
    }
}
