/*
 * Plays one camera's live stream and closes the screen by itself once the stream's time is up.
 * onCreate reads the camera from the arguments, wires the view model's outputs to this fragment
 * and then calls load(camera). A stream URL starts the player, an error shows the error view and a
 * toast, a retry count change re-prepares the player, and a quality title fills the button. The
 * player listener sends loading, playing and error changes back to the view model and the loader
 * and error views. A main-thread timer pops the back stack when the stream length runs out, and
 * onDestroy cancels it before releasing the view model and player.
 */
package com.lanmenia.app.ui.cameras

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.lanmenia.app.base.BaseFragment
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.CameraMapped
import com.lanmenia.app.utils.extensions.observe
import unnamed.FragmentCameraBinding
import unnamed.FragmentNavigator
import unnamed.StringResources

class CameraFragment : BaseFragment() {
    companion object {
        /**
         * The camera travels in the arguments under the key "camera", which onCreate reads back,
         * so both keys must stay the same.
         */
        fun newInstance(camera: CameraMapped): CameraFragment {
            return CameraFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("camera", camera)
                }
            }
        }
    }

    /**
     * Null when the arguments carry no camera; then the title is empty, the quality button is
     * hidden and the default duration applies.
     */
    private var camera: CameraMapped? = null
    private lateinit var binding: FragmentCameraBinding
    private lateinit var viewModel: CameraViewModel
    /**
     * Built on first access with requireContext(), so that access must happen while the fragment
     * is attached; onDestroy also touches it, which builds a player if none was built yet.
     */
    private val player: ExoPlayer by lazy {
        ExoPlayer.Builder(requireContext()).build()
    }
    private val defaultDurationMs = 90_000L
    /**
     * The main looper makes the timer run on the UI thread, where the toast and back stack calls
     * belong.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly the pending timer.
     */
    private val streamEnd = Runnable { onStreamEnded() }

    /**
     * Shows a toast and then leaves the camera screen by popping the back stack.
     */
    private fun onStreamEnded() {
        try {
            Toast.makeText(
                requireContext(),
                StringResources.translate("stream_ended"),
                Toast.LENGTH_SHORT
            ).show()
            parentFragmentManager.popBackStack()
        } catch (e: Exception) {
            // The fragment may no longer be attached when the timer fires
        }
    }

    /**
     * The binding is used without a check, but the toast is skipped when there is no context.
     */
    private fun onError(msg: String) {
        setErrorVisible(true)
        context?.let {
            Toast.makeText(it, msg, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Showing the loader also hides the error view, so a retry clears an old error; hiding the
     * loader leaves the error view as it is.
     */
    private fun setLoading(show: Boolean) {
        if (show) {
            setErrorVisible(false)
        }
        binding.loader.isVisible = show
    }

    private fun startPlayer(url: String?) {
        url ?: return

        if (url.contains(".flv")) {
            player.setMediaItem(MediaItem.fromUri(url))
        } else if (url.contains("rtmp:", true)) {
            player.setMediaSource(
                ProgressiveMediaSource.Factory(
                    RtmpDataSource.Factory()
                ).createMediaSource(
                    MediaItem.fromUri(Uri.parse(url))
                )
            )
        } else {
            player.setMediaSource(
                HlsMediaSource.Factory(
                    DefaultHttpDataSource.Factory()
                ).createMediaSource(
                    MediaItem.fromUri(url)
                )
            )

        }

        // Attaches the player with no on-screen controls; the fragment's own buttons take their
        // place.
        binding.playerView.apply {
            this.player = this@CameraFragment.player
            useController = false
        }
        player.prepare()
        player.addListener(object : Player.Listener {
            override fun onIsLoadingChanged(isLoading: Boolean) {
                setLoading(isLoading)
                super.onIsLoadingChanged(isLoading)
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // Playback errors go to the view model, which decides what happens next.
                viewModel.onPlayerError(error)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                viewModel.setPlaying(isPlaying)
                // Real playback clears both the loader and the error view.
                if (isPlaying) {
                    setLoading(false)
                    setErrorVisible(false)
                }
                super.onIsPlayingChanged(isPlaying)
            }
        })
        player.play()
        // liveStreamLength is in seconds, so 30 becomes 30_000 ms. Without it the 90_000 ms
        // default applies. A new URL's stream counts from its own start.
        handler.removeCallbacks(streamEnd)
        handler.postDelayed(
            streamEnd,
            camera?.liveStreamLength?.times(1000)?.toLong() ?: defaultDurationMs)
    }

    /**
     * true allows any user rotation and false locks portrait; onCreateView passes true and
     * onDestroyView passes false.
     */
    private fun setOrientationLock(allow: Boolean) {
        activity?.requestedOrientation =
            if (allow) ActivityInfo.SCREEN_ORIENTATION_FULL_USER else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps the fullscreen button's selected state in step with the real orientation, for
        // example when the user rotates the device; other orientation values leave it unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> binding.fullscreenButton.isSelected = false
            Configuration.ORIENTATION_LANDSCAPE -> binding.fullscreenButton.isSelected = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because viewModelFactory is used on the next line.
        appComponent().inject(this)
        camera = arguments?.getParcelable("camera")
        // load(camera) runs only after every observer is registered.
        viewModel = ViewModelProvider(this, viewModelFactory)[CameraViewModel::class.java].apply {
            observe(streamUrl, ::startPlayer)
            observe(error, ::onError)
            observe(retryCount, ::preparePlayer)
            observe(qualityTitle, ::setQualityTitle)
            load(camera)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCameraBinding.inflate(inflater, container, false)
            .apply {
                backButton.setOnClickListener(::onBackClick)
                fullscreenButton.setOnClickListener(::onFullscreenClick)
                // The button shows only when changeQuality is true, and a click runs onRetryClick.
                qualityButton.isVisible = camera?.changeQuality ?: false
                qualityButton.setOnClickListener(::onRetryClick)
                titleView.text = camera?.name ?: ""
            }
        FragmentNavigator.register(this)
        // The loader stays up until the player's listener reports loading or playing.
        setLoading(true)
        setOrientationLock(true)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled first, so it cannot fire and pop the back stack after teardown.
        handler.removeCallbacks(streamEnd)
        viewModel.release()
        player.stop()
        player.release()
    }

    override fun onDestroyView() {
        FragmentNavigator.unregister(this)
        setOrientationLock(false)
        super.onDestroyView()
    }

    private fun onBackClick(view: View) {
        (context as Activity).onBackPressed()
    }

    /**
     * isSelected stands for landscape, so a click requests the opposite orientation and flips the
     * flag.
     */
    private fun onFullscreenClick(view: View) {
        setLandscape(!view.isSelected)
        view.isSelected = !view.isSelected
    }

    private fun onRetryClick(view: View) {
        setLoading(true)
        viewModel.retry()
    }

    private fun setLandscape(show: Boolean) {
        if (show) {
            setLandscapeOrientation()
        } else {
            setPortraitOrientation()
        }

    }

    /**
     * Prepares the same player and media again on every retry count change.
     */
    private fun preparePlayer(retry: Int) {
        player.prepare()
    }

    private fun setLandscapeOrientation() {
        activity?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
    }

    private fun setPortraitOrientation() {
        activity?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
    }

    private fun setQualityTitle(title: String?) {
        binding.qualityButton.text = title
    }

    private fun setErrorVisible(show: Boolean) {
        binding.errorView.isVisible = show
    }
}
