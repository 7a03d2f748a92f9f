/*
 * Drives the wallet screen through the home activity: the invoice list, invoice download, and
 * payment by bank transfer, cheque and card. The @Before step opens the wallet and waits for two
 * invoices, the unpaid one first and the paid one second; tests that serve changed data either
 * rerun openWallet or build a new activity. pick grants storage permission, taps a browse control
 * and answers the chooser with a chosen URI. payByCard follows a card payment from the payment
 * fragment through the gateway web view activity to the result activity it starts, and the @After
 * step resets the web view's static approve flag so one test's setting does not carry into the
 * next.
 */
package app.wallet

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.provider.DocumentsContract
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
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import stubs.StubServer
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
        // Two invoices are expected: position 0 unpaid and position 1 paid.
        idleUntil { invoices()?.adapter?.itemCount == 2 }
    }

    @After
    fun stop() {
        // approve is static, so a true value set by one test would otherwise still hold in the
        // next.
        WebviewActivity.approve = false
    }

    /**
     * The invoice list uses the same recycler id as the mission lists.
     */
    private fun invoices() = home.findViewById<RecyclerView>(R.id.recyclerSession)

    private fun row(position: Int): android.view.View {
        // Waits for the holder to be bound, so the !! below holds.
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
        // The row is expanded before its download button is tapped.
        row(0).findViewById<android.view.View>(R.id.layoutExpandCol).tap()
        row(0).findViewById<android.view.View>(R.id.ibDownload).tap()
        // peek leaves the intent in the queue.
        idleUntil { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
    }

    @Test
    fun onlyUnpaidInvoicesCanBePaid() {
        // Tapping the paid invoice must leave the wallet as the screen; this is checked at once.
        row(1).findViewById<android.view.View>(R.id.txtInvoiceNumber).tap()
        assertEquals(WalletFragment::class.java, home.screen!!.javaClass)
        row(0).findViewById<android.view.View>(R.id.txtInvoiceNumber).tap()
        idleUntil { home.screen is PaymentFragment }
        // Opening payment must leave the application's language code at "1".
        assertEquals("1", (app as MvvmApplication).languageCode)
    }

    private fun pay() {
        row(0).findViewById<android.view.View>(R.id.txtInvoiceNumber).tap()
        idleUntil { home.screen is PaymentFragment }
    }

    /** Taps [browse] and picks [file] in the file picker it opens. */
    private fun pick(browse: Int, file: Uri) {
        // Permission is granted first; the chooser is then expected as the next activity started
        // for result.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(browse)
        val picker = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.action)
        // Delivers the result to the activity as if the chooser had returned the file.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(file))
    }

    /**
     * Each call makes a new three-byte temp file.
     */
    private fun receipt() = File.createTempFile("receipt", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

    @Test
    fun bankTransferUploadsTheReceipt() {
        pay()
        click(R.id.btnBankTransfer)
        val receipt = receipt()
        pick(R.id.layoutBankBrowse, Uri.fromFile(receipt))
        // For a file URI, the field must show the file's own path.
        assertEquals(receipt.path, home.findViewById<TextView>(R.id.etBankBrowse).text.toString())
        click(R.id.btnPayBank)
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.message_data_uploaded) }
    }

    @Test
    fun failedPaymentsAreReportedAndTheScreenStays() {
        pay()
        // The server is closed after the payment screen has loaded, so only the payment requests
        // fail.
        backend.server.close()
        click(R.id.btnBankTransfer)
        pick(R.id.layoutBankBrowse, Uri.fromFile(receipt()))
        click(R.id.btnPayBank)
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.message_profile_error) }
        // Clears the first failure's toast, so the next wait needs a new one.
        ShadowToast.reset()
        click(R.id.btnChequePayment)
        home.findViewById<EditText>(R.id.etChequeName).setText("Sara Ahmed")
        home.findViewById<EditText>(R.id.etChequeNumber).setText("000123")
        pick(R.id.layoutBrowseCheque, Uri.fromFile(receipt()))
        click(R.id.btnPayCheque)
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.message_profile_error) }
        // After both failures the payment screen must still be shown.
        assertEquals(PaymentFragment::class.java, home.screen!!.javaClass)
    }

    /** The downloads provider's table: the _data of each row is the path of its own file. */
    class Downloads : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf("_data")).apply {
                for (id in listOf(1L, 7L)) if (uri.lastPathSegment?.toLongOrNull() in listOf(null, id)) addRow(arrayOf(file(id).path))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Writes one byte on each call and returns the same path for the same id, so the test
             * and the provider agree on it.
             */
            fun file(id: Long) = File(System.getProperty("java.io.tmpdir"), "download-$id.pdf").apply { writeBytes(byteArrayOf(1)) }
        }
    }

    @Test
    fun receiptPickedInDownloadsIsThatFile() {
        // Registers a provider that has the documents provider filter under the downloads
        // documents authority, so the package manager reports one there; the Downloads class is
        // set up under the "downloads" authority to answer queries.
        val documents = ComponentName("com.android.providers.downloads", "DownloadStorageProvider")
        shadowOf(app.packageManager).addOrUpdateProvider(ProviderInfo().apply {
            packageName = documents.packageName
            name = documents.className
            authority = "com.android.providers.downloads.documents"
        })
        shadowOf(app.packageManager).addIntentFilterForProvider(documents, IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
        Robolectric.setupContentProvider(Downloads::class.java, "downloads")
        pay()
        click(R.id.btnBankTransfer)
        // Document id "7" must resolve through the Downloads query to download-7.pdf, whose path
        // the field must show.
        pick(R.id.layoutBankBrowse, DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "7"))
        assertEquals(Downloads.file(7).path, home.findViewById<TextView>(R.id.etBankBrowse).text.toString())
    }

    @Test
    fun invoiceWithoutAmountsOrTaxShows() {
        backend.server.close()
        // The first invoice gets an empty total and a null tax_per; openWallet then builds a fresh
        // activity on that data, and its VAT text must be empty.
        backend.server = StubServer(app) { it.getJSONArray("invoices").getJSONObject(0).put("total", "").put("tax_per", JSONObject.NULL) }
        openWallet()
        assertEquals("", row(0).findViewById<TextView>(R.id.txtVat).text.toString())
    }

    @Test
    fun openedInvoiceStaysOpenAndOnlyItWhenRowsAreUsedAgain() {
        backend.server.close()
        backend.server = StubServer(app) { data ->
            val invoices = data.getJSONArray("invoices")
            // Appends ten copies of the paid invoice with ids "3" to "12", for twelve rows in all.
            repeat(10) { invoices.put(JSONObject(invoices.getJSONObject(1).toString()).put("id", "${it + 3}")) }
        }
        // A new activity is built because the one from @Before has already loaded the old data.
        home = Robolectric.buildActivity(HomeNavigationActivity::class.java).setup().get()
        click(R.id.btWallet)
        idleUntil { invoices()?.adapter?.itemCount == 12 }
        row(0).findViewById<android.view.View>(R.id.layoutExpandCol).tap()
        // After row 0 is expanded and the list scrolls down, every other bound row must be
        // collapsed; after scrolling back, row 0 must still be expanded.
        scrollUntil(11, 100)
        for (position in 1..11) {
            val row = invoices().findViewHolderForAdapterPosition(position)?.itemView ?: continue
            assertFalse(row.findViewById<android.view.View>(R.id.layoutContent).isShown)
        }
        scrollUntil(0, -100)
        assertTrue(row(0).findViewById<android.view.View>(R.id.layoutContent).isShown)
    }

    /** Scrolls the invoices as a finger does, a little at a time, until [position] shows. */
    private fun scrollUntil(position: Int, by: Int) {
        // The sign of by sets the direction: 100 scrolls down, -100 up.
        while (invoices().findViewHolderForAdapterPosition(position) == null) {
            invoices().scrollBy(0, by)
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun chequeNeedsItsFile() {
        pay()
        click(R.id.btnChequePayment)
        home.findViewById<EditText>(R.id.etChequeName).setText("Sara Ahmed")
        home.findViewById<EditText>(R.id.etChequeNumber).setText("000123")
        // With no cheque file picked, the tap must keep the payment screen and show no toast at
        // all.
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
        // Reads started activities one by one, keeping the last in gateway, until one targets the
        // web view activity.
        idleUntil { shadowOf(app).nextStartedActivity?.also { gateway = it }?.component?.className == WebviewActivity::class.java.name }
        // The request the gateway gets must carry the invoice amount and the stored billing
        // address and phone.
        val request = gateway!!.getSerializableExtra("com.elterix.mobile.sdk.MESSAGE") as MobileRequest
        assertEquals("1150.00", request.tran.amount)
        assertEquals("King Fahd Road 12", request.billing.address.line1)
        assertEquals("501234567", request.billing.phone)
        // Only create() runs; the activity the page starts then is the result screen that is
        // returned.
        val page = Robolectric.buildActivity(WebviewActivity::class.java, gateway).create().get()
        return shadowOf(page).nextStartedActivity
    }

    @Test
    fun declinedCardIsReportedAsFailed() {
        val result = payByCard()
        assertEquals(FailedTransationActivity::class.java.name, result.component!!.className)
        Robolectric.buildActivity(FailedTransationActivity::class.java, result).setup()
        // The backend log must record that payment 1 is unpaid.
        idleUntil { "payment 1 unpaid" in backend.server.log() }
    }

    @Test
    fun approvedCardPaysTheInvoice() {
        WebviewActivity.approve = true
        val result = payByCard()
        assertEquals(SuccessTransationActivity::class.java.name, result.component!!.className)
        val success = Robolectric.buildActivity(SuccessTransationActivity::class.java, result).setup().get()
        idleUntil { "payment 1 paid" in backend.server.log() }
        // Closing the success window must start an activity whose FromPayment extra is true.
        success.closeWindow(success.window.decorView)
        assertEquals(true, shadowOf(success).nextStartedActivity.getBooleanExtra("FromPayment", false))
    }
}
