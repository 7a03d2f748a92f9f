// Stand-in for the audio recorder activity library (not served by the registry); the microphone is
// a device the host can't offer. It opens RecorderActivity for the fragment's result, as the
// library opens its recorder screen.
package app.eservice.audio

import android.content.Intent
import androidx.fragment.app.Fragment

class AudioRecorder private constructor(private val fragment: Fragment) {

    private var outputPath = ""
    private var requestCode = 0
    private var sampleRate = SampleRate.HZ_48000
    private var channel = AudioChannel.STEREO

    fun setOutputPath(path: String) = apply { outputPath = path }
    fun setColor(color: Int) = this
    fun setRequestCode(code: Int) = apply { requestCode = code }
    fun setSource(source: AudioSource) = this
    fun setChannel(channel: AudioChannel) = apply { this.channel = channel }
    fun setSampleRate(rate: SampleRate) = apply { sampleRate = rate }
    fun setShowDialog(show: Boolean) = this
    fun setRecordInBackground(background: Boolean) = this

    fun record() {
        fragment.startActivityForResult(
            Intent(fragment.requireContext(), RecorderActivity::class.java)
                .putExtra(RecorderActivity.EXTRA_PATH, outputPath)
                .putExtra(RecorderActivity.EXTRA_RATE, sampleRate.hertz)
                .putExtra(RecorderActivity.EXTRA_CHANNELS, channel.count),
            requestCode
        )
    }

    companion object {
        @JvmStatic
        fun from(fragment: Fragment) = AudioRecorder(fragment)
    }
}

enum class AudioSource { MIC }

enum class AudioChannel(val count: Int) { MONO(1), STEREO(2) }

enum class SampleRate(val hertz: Int) { HZ_8000(8000), HZ_16000(16000), HZ_44100(44100), HZ_48000(48000) }
