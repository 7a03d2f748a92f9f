package stubs

import android.content.Context
import com.bravovan.android.R
import java.io.File
import java.net.Socket
import java.net.URI

/**
 * Runs stubs/server.py on the port of the app's api_base_url, seeded from stubs/seed.json with
 * the given changes to its settings and its data, for the length of a test.
 */
class StubServer(
    context: Context,
    settings: Map<String, Any> = emptyMap(),
    change: (org.json.JSONObject) -> Unit = {}
) : AutoCloseable {

    private val port = URI(context.getString(R.string.api_base_url)).port
    private val process: Process
    private val log = File.createTempFile("server", ".log")

    init {
        val seed = File.createTempFile("seed", ".json")
        val data = org.json.JSONObject(File("stubs/seed.json").readText())
        settings.forEach { (key, value) -> data.getJSONObject("settings").put(key, value) }
        change(data)
        seed.writeText(data.toString())
        process = ProcessBuilder("python3", "stubs/server.py", "--port", "$port", "--seed", seed.path)
            .redirectErrorStream(true).redirectOutput(log).start()
        val deadline = System.currentTimeMillis() + 10_000
        while (!listening()) {
            check(System.currentTimeMillis() < deadline) { "backend stand-in did not start" }
            Thread.sleep(50)
        }
    }

    private fun listening() = try {
        Socket("127.0.0.1", port).close(); true
    } catch (e: Exception) {
        false
    }

    /** The last OTP the server issued to the user, as it logs it in place of sending it. */
    fun otp(userId: String) = log.readLines().last { it.startsWith("otp $userId ") }.substringAfterLast(' ')

    /** What the server logged, line by line. */
    fun log() = log.readLines()

    override fun close() {
        process.destroy()
        process.waitFor()
    }
}
