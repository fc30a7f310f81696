package com.lanmenia.app.ui.cameras

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.CameraMapped
import com.lanmenia.backend_api.generated.cameras.struct.GetLiveStreamRe
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.LiveStream
import unnamed.StopLiveStreamUseCase

/**
 * A camera's live stream: asks the server to start it and gives its URL; a failed start or playback is retried
 * (at most twice in a row, at least a second apart) before the error shows. The quality button switches between
 * the standard and the high quality stream. The stream is stopped when the screen goes.
 */
class CameraViewModel(private val cameraRepository: CameraRepository, private val streamRepository: StreamRepository) : ViewModel() {
    val streamUrl = MutableLiveData<String?>()
    val error = MutableLiveData<String>()
    val qualityTitle = MutableLiveData<String?>()

    /** Each retry's number, once its delay is over. */
    val retryFlow = MutableSharedFlow<Int>()
    val retryCount: LiveData<Int> = retryFlow.asLiveData()
    var errorCount = 0

    private val retries = MutableStateFlow(0)
    private var camera: CameraMapped? = null
    private var quality = QUALITY_SD
    private var stream: GetLiveStreamRe? = null

    init {
        val lastEmit = Ref.LongRef()
        viewModelScope.launch { NonZeroFlow(retries).onEach { RetryDelay(lastEmit)(it) }.collect(RetryEmitter(this@CameraViewModel)) }
        // A retry before any URL came asks for the URL again; the screen prepares its player again on each.
        viewModelScope.launch { retryFlow.collect { if (stream == null) fetch() } }
    }

    fun load(camera: CameraMapped?) {
        if (this.camera != null || camera == null) return
        this.camera = camera
        fetch()
    }

    private fun fetch() {
        val camera = camera ?: return
        viewModelScope.launch { FetchUrlCallback(this@CameraViewModel)(streamRepository.getLiveStream(camera.id, CHANNEL, quality)) }
    }

    fun onUrl(result: Any?) {
        val started = result as GetLiveStreamRe
        stream = started
        errorCount = 0
        qualityTitle.value = started.qualityTitle
        streamUrl.value = started.url
    }

    fun showError(message: String) {
        error.value = message
    }

    fun scheduleRetry() {
        errorCount++
        retries.value += 1
    }

    fun onPlayerError(e: Exception) {
        if (errorCount > 1) {
            errorCount = 0
            showError(e.message.orEmpty())
        } else {
            scheduleRetry()
        }
    }

    fun setPlaying(playing: Boolean) {
        if (playing) errorCount = 0
    }

    /** The other quality's stream, in place of this one. */
    fun retry() {
        release()
        if (camera?.changeQuality == true) quality = if (quality == QUALITY_SD) QUALITY_HD else QUALITY_SD
        errorCount = 0
        fetch()
    }

    /** Stops the stream on the server. */
    fun release() {
        val camera = camera ?: return
        val started = stream ?: return
        stream = null
        StopLiveStreamUseCase(streamRepository)(LiveStream.LiveStreamParams(camera.id, started.start, CHANNEL, quality), ConsumeApiResult)
    }

    private companion object {
        const val CHANNEL = 1
        const val QUALITY_SD = "sd"
        const val QUALITY_HD = "hd"
    }
}
