// Stand-in for the recorder screen of the audio recorder library: with no microphone on the host,
// it records one second of silence as a WAV file at the asked path and returns it under "File".
package app.eservice.audio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

class RecorderActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra(EXTRA_PATH)!!
        val rate = intent.getIntExtra(EXTRA_RATE, 48000)
        val channels = intent.getIntExtra(EXTRA_CHANNELS, 2)
        val data = rate * channels * 2
        val wav = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(channels.toShort()).putInt(rate).putInt(rate * channels * 2)
            .putShort((channels * 2).toShort()).putShort(16).put("data".toByteArray()).putInt(data)
        File(path).apply { parentFile?.mkdirs() }.writeBytes(wav.array())
        setResult(RESULT_OK, Intent().putExtra("File", path))
        finish()
    }

    companion object {
        const val EXTRA_PATH = "path"
        const val EXTRA_RATE = "rate"
        const val EXTRA_CHANNELS = "channels"
    }
}
