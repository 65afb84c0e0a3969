/*
 * Runs one ExoPlayer instance inside a SimpleExoPlayerView to stream a match, and wires the view's
 * go-live button, full-screen toggle, loader and title text. initialise() builds the track
 * selector, player and source factories and registers the listeners. A startPlay overload must
 * come next, because it creates loopingSource, which onStart() and the error handler prepare again
 * later. The host forwards its lifecycle to the on* methods: onStop() releases the player and
 * calls initialise() so that onStart() has a new player to prepare. The class also listens to
 * video and audio renderer events, logging them and hiding the loader once the first frame is
 * drawn.
 */
package com.pelvavio.sports.player

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.view.Surface
import android.view.View
import android.widget.ProgressBar

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.pelvavio.sports.R
import com.pelvavio.sports.model.MatchModel
import com.pelvavio.sports.model.sports.FifaMatchInfo
import com.pelvavio.sports.utility.LogUtil

import java.util.EventListener

/**
 * The orientation toggle and onBackPressed only act when context is an Activity; with any other
 * Context they do nothing.
 */
class PlayerManager(val context: Context, val playerView: SimpleExoPlayerView) : VideoRendererEventListener, AudioRendererEventListener {

    private val TAG = javaClass.simpleName
    /**
     * These lateinit fields are set by initialise(), so reading them before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var player : SimpleExoPlayer
    private lateinit var dataSourceFactory: DefaultDataSourceFactory
    private lateinit var trackSelector : DefaultTrackSelector
    private lateinit var extractorsFactory : DefaultExtractorsFactory
    /**
     * Set only by a startPlay overload, so onStart() or an error callback before any startPlay
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var loopingSource : LoopingMediaSource
    /**
     * Read only for the analytics attribute in onStart()/onStop(); it stays null after the
     * MatchModel overload, so those events send an empty string.
     */
    private var fifaMatchInfo : FifaMatchInfo? = null


    /**
     * Runs again on every onStop(): each run makes a new player, binds it to the same view and
     * replaces the click listeners set by the previous run. One bandwidth meter feeds both
     * adaptive track selection and the data source factory, so download speed measured while
     * loading drives the quality choice.
     */
    fun initialise()
    {
        LogUtil.d(TAG, "inside initialise ")
        val bandwidthMeter = DefaultBandwidthMeter()
        val adaptiveTrackSelection = AdaptiveTrackSelection.Factory(bandwidthMeter)
        trackSelector = DefaultTrackSelector(adaptiveTrackSelection)
        player =  ExoPlayerFactory.newSimpleInstance(this.context, trackSelector)
        playerView.apply {
            useController = true
            requestFocus()
            setPlayer(this@PlayerManager.player)
        }
        // Goes through playerView.player, which is whichever player the latest initialise() bound.
        // For a live stream the default position is the live edge.
        playerView.findViewById<CardView>(R.id.goLive).setOnClickListener {
            playerView.player.seekToDefaultPosition()
        }
        // Toggles between portrait and landscape full screen
        playerView.findViewById<AppCompatImageView>(R.id.ivMinMax).setOnClickListener {
            if(context is Activity) {
                // Any orientation other than landscape, including unspecified, switches to
                // landscape. So the first tap from an unspecified start goes to landscape.
                context.requestedOrientation= if(context.requestedOrientation== ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                // requestedOrientation already holds the new value here: portrait shows the
                // maximize icon and fits the video, landscape shows the minimize icon and fills
                // the view.
                playerView.findViewById<AppCompatImageView>(R.id.ivMinMax).apply {
                    this.setImageResource(if(this@PlayerManager.context.requestedOrientation== ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) R.drawable.ic_maximize else R.drawable.ic_minimize)
                }
                playerView.resizeMode = if(context.requestedOrientation== ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) AspectRatioFrameLayout.RESIZE_MODE_FIT else AspectRatioFrameLayout.RESIZE_MODE_FILL
            }
        }
        // The user agent is built from the app_name string; every request from this factory
        // reports the bandwidth it measures to the meter.
        dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.app_name)), bandwidthMeter)
        extractorsFactory =  DefaultExtractorsFactory()
        // java.util.EventListener is a marker interface with no methods, so only the
        // Player.EventListener overrides below do anything.
        player.addListener(object: Player.EventListener, EventListener {
            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {
                LogUtil.d(TAG, "inside onPlaybackParametersChanged ")
            }

            override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {
            }

            override fun onSeekProcessed() {
            }

            override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
                LogUtil.d(TAG, "inside onTracksChanged ")
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                LogUtil.d(TAG, "inside on player state changed  Playback state is $playbackState player ready status is $playWhenReady")
                Crashlytics.log("Player State changed : $playbackState play when ready is  $playWhenReady")
            }

            override fun onPositionDiscontinuity(reason: Int) {
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                LogUtil.d(TAG, "inside onLoadingChanged isLoading =   " + isLoading)
                // The loader follows loading state, so it can reappear during later buffering
                // after onRenderedFirstFrame has hidden it.
                playerView.findViewById<ProgressBar>(R.id.loader).visibility = if(isLoading) View.VISIBLE else View.GONE
            }

            // Restarts playback of the current source after an error
            override fun onPlayerError(error: ExoPlaybackException?) {
                LogUtil.d(TAG, "inside onPlayerError error is  " + error?.toString())
                Crashlytics.log("Player error : ${error?.message}")
                player.stop()
                player.prepare(loopingSource)
                player.playWhenReady = true
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
                LogUtil.d(TAG, "inside onRepeatModeChanged  repeat mode is " + repeatMode)
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            }

        })
        player.addVideoDebugListener(this)
        player.addAudioDebugListener(this)
    }

    /**
     * Plays only the first stream URL. streamUrls!! throws on null and [0] throws on an empty
     * list. A missing short name shows as "null" in the title.
     */
    fun startPlay(matchModel: MatchModel) {
        playerView.findViewById<AppCompatTextView>(R.id.tvName).text = "${matchModel.teamA?.shortName} vs ${matchModel.teamB?.shortName}"
        val uri = Uri.parse(matchModel.streamUrls!![0].url)
        // The type is compared to "HLS" ignoring case: "hls" builds an HlsMediaSource with a
        // minimum loadable retry count of 1, while "mp4" or any other value builds an
        // ExtractorMediaSource. The null handler and listener mean no source events are reported.
        val mediaSource = if(!matchModel.streamUrls!![0].type.equals("HLS", true)) ExtractorMediaSource(uri , dataSourceFactory, extractorsFactory, null,null) else HlsMediaSource(uri,dataSourceFactory, 1, null, null)
        // Looping makes a finite stream start again at its end instead of ending playback.
        loopingSource =  LoopingMediaSource(mediaSource)
        player.prepare(loopingSource)
        player.playWhenReady = true
    }

    /**
     * Every step is a null-safe call. A null type gives false from Kotlin's String?.equals, so the
     * negation chooses ExtractorMediaSource. A missing first team name becomes "", but a missing
     * second one shows "null". get(1) throws if the list has only one team.
     */
    fun startPlay(fifaMatchInfo: FifaMatchInfo?) {
        this.fifaMatchInfo = fifaMatchInfo
        // Logs "player_started" with an empty attribute value, before fifaMatchInfo is used
        // anywhere else.
        Answers.getInstance().logCustom(CustomEvent("Player Journey").putCustomAttribute("player_started", "" ))
        playerView.findViewById<AppCompatTextView>(R.id.tvName).text = "${fifaMatchInfo?.fifaInfo?.teams?.get(0)?.countryName ?: ""} vs ${fifaMatchInfo?.fifaInfo?.teams?.get(1)?.countryName}"
        val uri = Uri.parse(fifaMatchInfo?.streamUrls?.get(0)?.url)
        val mediaSource = if(!fifaMatchInfo?.streamUrls?.get(0)?.type.equals("HLS", true)) ExtractorMediaSource(uri , dataSourceFactory, extractorsFactory, null,null) else HlsMediaSource(uri,dataSourceFactory, 1, null, null)
        loopingSource =  LoopingMediaSource(mediaSource)
        player.prepare(loopingSource)
        player.playWhenReady = true
    }

    /**
     * In landscape this fakes a tap on the toggle, which returns to portrait and swaps the icon
     * and resize mode. It returns nothing, so it does not report whether it handled the press.
     */
    fun onBackPressed()
    {
        if(context is Activity && context.requestedOrientation== ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            playerView.findViewById<AppCompatImageView>(R.id.ivMinMax).performClick()
        }
    }

    /**
     * Prepares loopingSource again on the player that onStop()'s initialise() built. It needs a
     * startPlay call earlier in this object's life.
     */
    fun onStart()
    {
        Answers.getInstance().logCustom(CustomEvent("Player Journey").putCustomAttribute("player_started", fifaMatchInfo?.equation?: "" ))
        player.prepare(loopingSource)
        player.setPlayWhenReady(true)
    }

    /**
     * Only resumes an already prepared player and does not prepare a source.
     */
    fun onResume() {
        player.setPlayWhenReady(true)
    }

    /**
     * playerView.player is the same instance as player, since initialise() bound it.
     */
    fun onPause() {
        playerView.player.setPlayWhenReady(false)
    }

    /**
     * The attribute comes from fifaMatchInfo, so it is empty after the MatchModel overload.
     */
    fun onStop()
    {
        Answers.getInstance().logCustom(CustomEvent("Player Journey").putCustomAttribute("player_stopped", fifaMatchInfo?.equation?: "" ))
        // Pause, then stop, then release. After release the player cannot be prepared again, so
        // a new initialise() readies one for the next onStart().
        player.setPlayWhenReady(false)
        player.stop()
        player.release()
        initialise()
    }

    /**
     * Unlike onStop() this does not call initialise(), so player stays released and later calls on
     * it act on a released instance.
     */
    fun onDestroy(){
        player.setPlayWhenReady(false)
        player.stop()
        player.release()
    }

    /**
     * count is the number of frames dropped over elapsedMs milliseconds, as reported by the video
     * renderer.
     */
    override fun onDroppedFrames(count: Int, elapsedMs: Long) {
        LogUtil.d(TAG, "inside onDroppedFrames  Frames dropped : $count elapsed millisec $elapsedMs")
    }

    /**
     * The audio callbacks from here to onAudioEnabled do nothing; AudioRendererEventListener
     * requires them.
     */
    override fun onAudioDisabled(counters: DecoderCounters?) {
    }

    override fun onAudioSessionId(audioSessionId: Int) {
    }

    override fun onAudioInputFormatChanged(format: Format?) {
    }

    override fun onAudioDecoderInitialized(decoderName: String?, initializedTimestampMs: Long, initializationDurationMs: Long) {
    }

    override fun onAudioSinkUnderrun(bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
    }

    override fun onAudioEnabled(counters: DecoderCounters?) {
    }

    /**
     * Hides the loader as soon as video is visible, whatever the loading state reported through
     * onLoadingChanged.
     */
    override fun onRenderedFirstFrame(surface: Surface?) {
        LogUtil.d(TAG, "inside onRenderedFirstFrame ")
        playerView.findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
    }

    override fun onVideoDisabled(counters: DecoderCounters?) {
        LogUtil.d(TAG, "inside onVideoDisabled")
    }

    override fun onVideoEnabled(counters: DecoderCounters?) {
        LogUtil.d(TAG, "inside onVideoEnabled")
    }

    /**
     * Logged on each change of incoming video format, which can happen when adaptive selection
     * switches quality.
     */
    override fun onVideoInputFormatChanged(format: Format?) {
        LogUtil.d(TAG, "inside onVideoInputFormatChanged format is " + format)
    }

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        LogUtil.d(TAG, "inside onVideoSizeChanged width : $width height :  $height pixelWidthHeightRatio $pixelWidthHeightRatio")
    }

    override fun onVideoDecoderInitialized(decoderName: String?, initializedTimestampMs: Long, initializationDurationMs: Long) {
        LogUtil.d(TAG, "inside onVideoDecoderInitialized")
    }

}
