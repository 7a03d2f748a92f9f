package stubs

import java.io.File
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL
import java.net.URLStreamHandler

/**
 * Runs stubs/provider.py, the payment provider's stand-in, around a test, and sends every https
 * address that the process opens to it on this machine, as a hosts entry would: the provider's
 * addresses in the checkout part stay as they are.
 */
class Provider : org.junit.rules.ExternalResource() {
    private val log = File.createTempFile("provider", ".log")
    private lateinit var process: Process
    private val uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun before() {
        try {
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(url: URL) = URL("http", "127.0.0.1", PORT, url.file).openConnection()
                }
            }
        } catch (e: Error) {
            // Set already by an earlier test of this run.
        }
        process = ProcessBuilder("python3", "stubs/provider.py", "--port", "$PORT")
            .redirectErrorStream(true).redirectOutput(log).start()
        idleUntil { runCatching { Socket("127.0.0.1", PORT).close() }.isSuccess }
    }

    override fun after() {
        // PYPLCheckout takes over the process's handler of uncaught exceptions; later tests get theirs back.
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
        process.destroy()
        process.waitFor()
    }

    /** What the stand-in logged, line by line. */
    fun log() = log.readLines()

    /** What the buyer's browser does with [url]: loads it, and answers where it is sent on, if anywhere. */
    fun open(url: String): String? = (URL(url).openConnection() as HttpURLConnection).run {
        instanceFollowRedirects = false
        getHeaderField("Location")
    }

    /** The buyer approves the order [token] on the checkout page. */
    fun approve(token: String) = (URL("https://www.sandbox.paypal.com/checkoutnow/approve?token=$token")
        .openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        responseCode
    }

    companion object {
        const val PORT = 8090
    }
}
