/*
 * Shows an ExoPlayer video with its own overlay controls instead of the player view's built-in
 * ones. A tap on the video pauses it if it is playing and toggles a fading play/pause button, and
 * a bottom bar shows elapsed time, a seek slider, total length, a mute toggle and an orientation
 * toggle. VideoBox holds all the state: it mirrors the player's playing, playback and mute state
 * through a Player.Listener, polls the position while playing, and hands values down as lambdas.
 * BottomControls and PlayStopBox only draw and forward clicks. The player calls and the
 * orientation choice happen in VideoBox.
 */
package pl.tallatix.ui.features.media.slides

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKText
import java.util.concurrent.TimeUnit
import pl.tallatix.ui.features.common.Medium
import pl.tallatix.ui.features.common.activeTrack
import pl.tallatix.ui.features.common.black80
import pl.tallatix.ui.features.common.bodySmall
import pl.tallatix.ui.features.common.neutral0
import pl.tallatix.ui.features.common.neutral90

@Composable
@OptIn(ExperimentalAnimationApi::class)
fun VideoBox(
    exoPlayer: ExoPlayer,
    context: Context,
    landscape: Boolean,
    lifecycleObserver: LifecycleEventObserver,
    lifecycleOwner: State<LifecycleOwner>,
    onVideoPlayOrStop: (Boolean) -> Unit,
    onOrientationChanged: (Int) -> Unit,
) {
    // Scope tied to this composable, so the auto-hide coroutines launched from tap handlers are
    // cancelled when VideoBox leaves composition.
    val coroutineScope = rememberCoroutineScope()

    var controlsVisible by remember { mutableStateOf(false) }
    // Seeded from the player, then kept in sync by onIsPlayingChanged in the listener below. It is
    // also flipped ahead of time in onPlayClick.
    var isPlaying by remember { mutableStateOf(exoPlayer.isPlaying) }
    // an unknown duration is reported as a negative value
    val duration = exoPlayer.duration.takeIf { it >= 0 } ?: 0L
    var currentPositionState by remember { mutableStateOf(0L) }
    // Only needed to spot Player.STATE_ENDED, so that a press on play after the end restarts from
    // zero instead of calling play().
    var playbackState by remember { mutableStateOf(exoPlayer.playbackState) }
    // Mirrors the device mute flag, not a player volume. onMuteClick only writes to the player,
    // and this value changes through onDeviceVolumeChanged.
    var isMuted by remember { mutableStateOf(exoPlayer.isDeviceMuted) }

    Box(modifier = Modifier.fillMaxSize()) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center
        ) {

            Box(
                modifier = Modifier.fillMaxWidth()
            ) {

                // The factory runs once, so the player is attached a single time. The 64 dp bottom
                // padding equals the height of the BottomControls row, which keeps the bar from
                // covering the picture.
                AndroidView(
                    factory = { _ ->
                        StyledPlayerView(context).apply {
                            player = exoPlayer
                            // Turns off StyledPlayerView's own controller so that only the
                            // composable controls below react to input.
                            useController = false
                            layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        }
                    },
                    modifier = Modifier
                        .padding(bottom = 64.dp)
                        .clickable(
                            // This is to disable ripple effect
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ) {
                            // A tap on a paused video does not resume it; it only toggles the
                            // controls. isPlaying is not set here, because the listener updates it
                            // once the player reports the pause.
                            if (isPlaying) {
                                exoPlayer.pause()
                                onVideoPlayOrStop(false)
                            }

                            controlsVisible = !controlsVisible

                            // This auto-hides the controls after 2000 ms. It only hides them if
                            // this tap showed them and they are still shown, so if a later tap has
                            // already hidden them, this coroutine does nothing.
                            coroutineScope.launch {
                                val visible = controlsVisible
                                delay(2000)
                                if (visible && controlsVisible) {
                                    controlsVisible = false
                                }
                            }
                        }
                )

                // Keyed on Unit, so the registration runs once per entry into composition. The
                // captured lifecycle makes sure onDispose removes the observer from the same
                // lifecycle it was added to.
                DisposableEffect(Unit) {
                    val listener = object : Player.Listener {
                        override fun onIsPlayingChanged(playing: Boolean) {
                            isPlaying = playing
                        }

                        override fun onDeviceVolumeChanged(
                            volume: Int,
                            muted: Boolean
                        ) {
                            isMuted = muted
                        }

                        override fun onPlaybackStateChanged(state: Int) {
                            playbackState = state
                        }
                    }

                    val lifecycle = lifecycleOwner.value.lifecycle
                    lifecycle.addObserver(lifecycleObserver)
                    exoPlayer.addListener(listener)
                    onDispose {
                        exoPlayer.removeListener(listener)
                        lifecycle.removeObserver(lifecycleObserver)
                    }
                }

                // The effect exists only while playing. When isPlaying turns false it leaves
                // composition and its loop is cancelled, so the shown position freezes. The next
                // time playback starts, a new loop begins.
                if (isPlaying) {
                    LaunchedEffect(Unit) {
                        while (true) {
                            currentPositionState = exoPlayer.currentPosition
                            delay(33) // ~30fps
                        }
                    }

                }

                // Passing the enclosing ColumnScope lets PlayStopBox use the ColumnScope variant
                // of AnimatedVisibility. The same 64 dp bottom padding centres the button over the
                // video rather than over the whole box.
                PlayStopBox(
                    scope = this@Column,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(bottom = 64.dp),
                    isControlsVisible = { controlsVisible },
                    isPlaying = { isPlaying },
                    onPlayClick = {
                        isPlaying = !isPlaying
                        onVideoPlayOrStop(isPlaying)
                        if (exoPlayer.isPlaying) {
                            // The ended case comes first among the non-playing cases. At
                            // STATE_ENDED, play() alone would not restart, so the player is
                            // rewound to 0 and playWhenReady is set.
                            exoPlayer.pause()
                        } else if (!exoPlayer.isPlaying && playbackState == Player.STATE_ENDED) {
                            exoPlayer.seekTo(0L)
                            exoPlayer.playWhenReady = true
                        } else {
                            exoPlayer.play()
                        }
                    }
                )

                // Recomputed from the current configuration on each recomposition. For example, a
                // 891×411 dp screen gives true.
                val controlsLandscape = LocalConfiguration.current.run {
                    screenHeightDp < screenWidthDp
                }

                BottomControls(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    landscape = controlsLandscape,
                    durationMs = duration,
                    timeMs = { currentPositionState },
                    isMuted = { isMuted },
                    onMuteClick = {
                        exoPlayer.isDeviceMuted = !exoPlayer.isDeviceMuted
                    },
                    onFullscreenClick = {
                        val orientation = when {
                            // The choice depends on whether the screen is wide now and on the
                            // landscape flag. For example, a tall screen with landscape false
                            // falls to the else branch and requests SCREEN_ORIENTATION_LANDSCAPE.
                            // A wide screen with landscape true requests SENSOR_PORTRAIT.
                            controlsLandscape && landscape -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                            controlsLandscape -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            landscape -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                            else -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        }
                        onOrientationChanged(orientation)
                    },
                    onSeek = { newPosition ->
                        exoPlayer.seekTo(newPosition.toLong())
                        currentPositionState = newPosition.toLong()
                    }
                )
            }
        }
    }
}

/**
 * Draws the bottom bar: the position text, a slider spanning 0..durationMs, the duration text,
 * then the mute and orientation buttons. Values arrive as lambdas, so the frequent position reads
 * happen in this composable's scope and not in VideoBox's.
 */
@Composable
fun BottomControls(
    modifier: Modifier = Modifier,
    landscape: Boolean,
    durationMs: Long,
    timeMs: () -> Long,
    isMuted: () -> Boolean,
    onMuteClick: () -> Unit,
    onFullscreenClick: () -> Unit,
    onSeek: (Float) -> Unit,
) {
    // Keyed on the value itself, so a new position is picked up whenever timeMs() returns
    // something different.
    val position = remember(timeMs()) { timeMs() }
    val muted = remember(isMuted()) { isMuted() }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .height(64.dp)
            .background(WAKColors.black80),
    ) {

        Spacer(modifier = Modifier.width(Paddings.Medium))

        WAKText(
            text = formatTime(position),
            color = WAKColors.neutral90,
            modifier = Modifier.width(32.dp),
            textAlign = TextAlign.Center,
            style = WAKTypography.bodySmall()
        )

        // onSeek receives the raw Float. VideoBox truncates it with toLong(), so 1234.9f seeks to
        // 1234 ms. With an unknown duration the range collapses to 0f..0f.
        Slider(
            modifier = Modifier.weight(1f),
            value = position.toFloat(),
            onValueChange = onSeek,
            valueRange = 0f..durationMs.toFloat(),
            colors = SliderDefaults.colors(
                thumbColor = WAKColors.neutral0,
                activeTrackColor = WAKColors.activeTrack,
                inactiveTrackColor = WAKColors.neutral90
            )
        )

        WAKText(
            text = formatTime(durationMs),
            color = WAKColors.neutral90,
            modifier = Modifier.width(32.dp),
            textAlign = TextAlign.Center,
            style = WAKTypography.bodySmall()
        )

        Box(
            modifier = Modifier
                .padding(horizontal = 12.dp)
        ) {
            // The button only asks VideoBox to toggle device mute. The icon follows the mirrored
            // flag, not the click.
            IconButton(onClick = onMuteClick, modifier = Modifier.size(24.dp)) {
                Icon(
                    painter = painterResource(if (muted) 2131231098 else 2131231099),
                    tint = WAKColors.neutral90,
                    contentDescription = null
                )
            }
        }

        // The icon follows whether the screen is currently wider than tall, and VideoBox picks the
        // requested orientation from the same flag.
        IconButton(onClick = onFullscreenClick, modifier = Modifier.size(24.dp)) {
            Icon(
                painter = painterResource(if (landscape) 2131231094 else 2131231095),
                tint = WAKColors.neutral90,
                contentDescription = null
            )
        }

        Spacer(modifier = Modifier.width(Paddings.Medium))
    }
}

/**
 * A fading play/pause button whose icon and visibility come from the lambdas read here. The click
 * is forwarded unchanged to VideoBox.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun PlayStopBox(
    scope: ColumnScope,
    modifier: Modifier,
    isControlsVisible: () -> Boolean,
    isPlaying: () -> Boolean,
    onPlayClick: () -> Unit,
) {
    // Both values are keyed on what the lambdas return, so a change of playing or visibility state
    // is picked up here as soon as it is read.
    val playing = remember(isPlaying()) { isPlaying() }
    val visible = remember(isControlsVisible()) { isControlsVisible() }

    with(scope) {
        // fadeIn and fadeOut replace the default enter and exit animations of the ColumnScope
        // variant.
        AnimatedVisibility(
            visible = visible,
            modifier = modifier,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            IconButton(onClick = onPlayClick,
                modifier = Modifier.size(30.dp)) {
                Icon(
                    painter = if (playing) {
                        painterResource(2131231096)
                    } else {
                        painterResource(2131231097)
                    },
                    contentDescription = "Play/Pause",
                    modifier = Modifier
                        .fillMaxSize(),
                    tint = WAKColors.neutral90
                )
            }
        }
    }
}

/**
 * Formats milliseconds as minutes and seconds, zero-padded to two digits each, with the seconds
 * part in 0..59. Anything under a second rounds down to 00.
 */
fun formatTime(milliseconds: Long): String {
    // Whole minutes are truncated, so 125000 ms gives 2.
    val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds)
    // The seconds left over once the whole minutes are removed: 125 - 120 = 5, which gives
    // "02:05".
    val seconds =
        TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(minutes)
    // Minutes are not capped, so 6000000 ms prints as "100:00" and takes more room than the 32 dp
    // text slots.
    return "%02d:%02d".format(minutes, seconds)
}
