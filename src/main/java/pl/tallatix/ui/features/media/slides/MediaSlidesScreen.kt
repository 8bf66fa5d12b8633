/*
 * Shows a full-screen, swipeable gallery of media items, and builds one ExoPlayer only when the
 * first item is a video. Screen orientation is set from three places, and all of them write both
 * the saved newOrientation value and the activity's requestedOrientation. The first is a sensor
 * listener that runs while both view-model flags are true. The second is the video page's
 * orientation callback, and the third is a reset to portrait when the user leaves the video page.
 * Playback follows the pager (it plays on page 0 and pauses elsewhere), the lifecycle observer and
 * the saved stop flag, and swiping is blocked while the video plays. Page swipes, the close button
 * and the all-photos link each send an analytics event.
 */
package pl.tallatix.ui.features.media.slides

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import android.net.Uri
import android.view.OrientationEventListener
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.Lifecycle.State.CREATED
import androidx.lifecycle.Lifecycle.State.RESUMED
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.garlaro.android.arch.ui.collectFlowAsState
import kotlinx.collections.immutable.ImmutableList
import java.time.LocalDate
import pl.tallatix.ui.features.media.model.MediaUI
import pl.tallatix.ui.features.media.model.MediaUI.PhotoUI
import pl.tallatix.ui.features.media.model.MediaUI.VideoUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.features.common.collectFlowAsState

/**
 * Kept outside composition so every recomposition reuses one listener instead of building a new
 * one. It is cleared when the screen leaves composition, so each entry builds its own.
 */
private var orientationListener: OrientationEventListener? = null

@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun MediaSlidesScreen(
    viewModel: MediaSlidesViewModel = viewModel()
) {
    val context = LocalContext.current
    val lockOrientation = collectFlowAsState(flow = viewModel.lockOrientationFlow)
    val newOrientationAllowed = collectFlowAsState(flow = viewModel.rotationEnabledFlow)
    val newOrientation = rememberSaveable { mutableIntStateOf(SCREEN_ORIENTATION_SENSOR_PORTRAIT) }
    // This runs in the composition body, so the check is repeated on every recomposition. The
    // shared listener is built only once, while it is still null, and is enabled or disabled to
    // match both flags.
    if (lockOrientation.value && newOrientationAllowed.value) {
        orientationListener = orientationListener ?: object : OrientationEventListener(context) {
            // The state is written before the activity, so the chosen orientation is kept even
            // when no activity can be found.
            private fun setOrientation(orientation: Int) {
                newOrientation.intValue = orientation
                context.findActivity()?.requestedOrientation = newOrientation.intValue
            }

            // Angles near portrait switch to sensor portrait, angles near landscape to sensor landscape.
            override fun onOrientationChanged(orientation: Int) {
                val activity = context.findActivity()
                val currentActivityOrientation = activity?.requestedOrientation
                // The orientation is given in degrees. Near-upright angles pick sensor portrait
                // and angles near 90 or 270 pick sensor landscape. For example, 90 gives landscape
                // and 180 gives portrait. 350 changes nothing once sensor portrait is already set,
                // and neither does 270 once sensor landscape is set. Angles in the gaps, such as
                // 40 or 130, leave the orientation unchanged.
                if (orientation in 0..15 || orientation in 165..195 || (orientation >= 345 && currentActivityOrientation != SCREEN_ORIENTATION_SENSOR_PORTRAIT)) {
                    setOrientation(SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                } else if (orientation in 75..105 || (orientation in 255..285 && currentActivityOrientation != SCREEN_ORIENTATION_SENSOR_LANDSCAPE)) {
                    setOrientation(SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                }
            }
        }
        orientationListener?.enable()
    } else {
        orientationListener?.disable()
    }
    DisposableEffect(Unit) {
        // Without an activity there is nothing to apply or restore, so an empty dispose is
        // returned.
        val activity = context.findActivity() ?: return@DisposableEffect onDispose { }
        // Runs once on entry. Because newOrientation is saveable, this reapplies the orientation
        // chosen before the activity was recreated.
        activity.requestedOrientation = newOrientation.intValue
        // Leaving the screen drops the shared listener, so the next entry builds a fresh one, and
        // the activity is returned to fixed portrait.
        onDispose {
            orientationListener?.disable()
            orientationListener = null
            activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
    }

    // Saved across recreation so a rebuilt player can seek back to where playback stopped.
    val currentVideoPlayerTime = rememberSaveable { mutableLongStateOf(0) }
    val isVideoStopped = rememberSaveable { mutableStateOf(false) }
    // Plain remember, not saveable, so swiping is enabled again after the activity is recreated.
    val enabledScrolling = remember { mutableStateOf(true) }
    // Wrapped in updated state so the lifecycle check in the pager reads the current owner rather
    // than the one captured first.
    val owner = rememberUpdatedState(LocalLifecycleOwner.current)
    val analytics = LocalAnalytics.current
    // A player exists only when the first item is a video. The remember has no keys, so the player
    // is built once per time the screen enters composition.
    val player = (viewModel.media.firstOrNull() as? VideoUI)?.url?.let { videoUrl ->
        remember {
            ExoPlayer.Builder(context).build().apply {
                setMediaItems(listOf(MediaItem.Builder().setUri(Uri.parse(videoUrl)).build()))
                // Seeks to the saved position before prepare, so after a rotation playback resumes
                // from where it was, not from zero.
                seekTo(currentVideoPlayerTime.longValue)
                prepare()
                addListener(object : Player.Listener {
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        // The position is stored on every play or pause change, with negative
                        // positions clamped to 0. Swiping is turned off while the video plays and
                        // turned back on when it stops.
                        currentVideoPlayerTime.longValue = currentPosition.takeIf { it >= 0 } ?: 0L
                        enabledScrolling.value = !isPlaying
                    }
                })
                // Auto-play starts only if the video was not marked as stopped before recreation.
                if (!isVideoStopped.value) playWhenReady = true
            }
        }
    }
    WAKScreen(
        colors = lightColors(
            primary = WAKColors.themeColor24,
            primaryVariant = WAKColors.themeColor23,
            secondary = WAKColors.themeColor25,
            secondaryVariant = WAKColors.themeColor25,
            background = WAKColors.themeColor23,
            surface = WAKColors.themeColor25,
            error = WAKColors.themeColor11,
            onPrimary = WAKColors.themeColor25,
            onSecondary = WAKColors.themeColor23,
            onBackground = WAKColors.themeColor25,
            onSurface = WAKColors.themeColor23,
            onError = WAKColors.themeColor3,
        )
    ) { _, coroutineScope, _ ->
        Box(
            modifier = Modifier.background(WAKColors.themeColor23, RectangleShape).fillMaxSize()
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {

            // Falls back to the first page when initialPosition is out of range. For example, with
            // 5 items a position of 7 gives 0, and 3 gives 3.
            val initialPage =
                if (viewModel.initialPosition > 0 && viewModel.initialPosition < viewModel.media.size) viewModel.initialPosition
                else 0
            // Holds the last page that was reported, so a swipe can be detected and its direction
            // worked out.
            val currentPage = rememberSaveable { mutableIntStateOf(initialPage) }
            val pagerState = rememberPagerState(initialPage) { viewModel.media.size }
            // The observer is rebuilt on each recomposition and given to VideoBox. On resume it
            // plays only while page 0 is showing, and on destroy it releases the player.
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    ON_RESUME -> if (pagerState.currentPage == 0) player?.play() else Unit
                    ON_PAUSE -> player?.pause()
                    ON_DESTROY -> player?.release()
                    else -> Unit
                }
            }

            // When the pager page differs from the stored page, a swipe event is sent and the
            // stored page is updated, so each page change is reported once. For example, going
            // from page 2 to 3 sends the value used for a higher page index.
            if (pagerState.currentPage != currentPage.intValue) {
                analytics.trackDetailedEvent(
                    "pdp_click",
                    sectionNameValue = "pdp_gallery_section",
                    layerNameValue = "pdp:_gallery_photo_layer",
                    clickTypeValue = "swipe",
                    clickTextValue = "",
                    clickNameValue = (if (pagerState.currentPage < currentPage.intValue) "lewo" else "prawo"),
                    pageTypeValue = "offer",
                    buttonStateValue = "active"
                )
                currentPage.intValue = pagerState.currentPage
            }
            BottomBar(
                modifier = Modifier.fillMaxWidth().padding(Paddings.medium)
                    .background(WAKColors.themeColor23).align(Alignment.BottomStart),
                pagerState = pagerState,
                mediaList = viewModel.media
            )

            // Three extra pages stay composed on each side of the visible one. Swiping is allowed
            // only while enabledScrolling is true, and both the player listener and PhotoBox can
            // change that value.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                beyondViewportPageCount = 3,
                userScrollEnabled = enabledScrolling.value
            ) { page ->
                if (pagerState.currentPage == 0 && !isVideoStopped.value) {
                    if (listOf(
                            CREATED,
                            RESUMED
                        ).contains(owner.value.lifecycle.currentState) && player != null
                    ) {
                        player.play()
                    } else Unit
                } else {
                    // Leaving the video page clears the stop flag, so the video auto-plays again
                    // when the user comes back.
                    if (pagerState.currentPage != 0) {
                        isVideoStopped.value = false
                    } else Unit
                    player?.pause()
                    // Away from the video page, the screen is forced to portrait if rotation is
                    // not allowed or the activity is locked to fixed landscape.
                    if (pagerState.currentPage != 0) {
                        if (!newOrientationAllowed.value || context.findActivity()?.requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE) {
                            newOrientation.intValue = SCREEN_ORIENTATION_PORTRAIT
                            context.findActivity()?.requestedOrientation = newOrientation.intValue
                        } else Unit
                    } else Unit
                }
                // The non-null assertion on the player assumes any video item is at index 0,
                // because that is the only place a player is built.
                when (val mediaItem = viewModel.media[page]) {
                    is PhotoUI -> PhotoBox(
                        photo = mediaItem,
                        coroutineScope = coroutineScope,
                        pagerState = pagerState,
                        onScrollEnabledChange = { scale ->
                            enabledScrolling.value = scale
                        }
                    )

                    is VideoUI -> VideoBox(
                        exoPlayer = player!!,
                        landscape = newOrientationAllowed.value,
                        lifecycleObserver = observer,
                        lifecycleOwner = owner,
                        onVideoPlayOrStop = { stopped -> isVideoStopped.value = !stopped },
                        onOrientationChanged = { orientation ->
                            orientationListener?.disable()
                            newOrientation.intValue = orientation
                            viewModel.lockOrientationListener()
                            context.findActivity()?.requestedOrientation = orientation
                        },
                        context = context
                    )

                    else -> Unit
                }
            }
            // Declared last in the Box, so it is drawn above the pager.
            TopBar(
                modifier = Modifier.align(Alignment.TopStart)
                    .padding(start = Paddings.medium, bottom = Paddings.small), viewModel = viewModel, showAllPhotosLink = viewModel.backToGallery
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun BottomBar(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    mediaList: ImmutableList<MediaUI>,
) {
    // Shows the position and tags on the left, and the credits line on the right.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The counter is 1-based, so page index 0 of 4 items shows "1 / 4". Tags appear only for
        // photos whose tag list is not empty.
        Column {
            WAKText(
                text = "${pagerState.currentPage + 1} / ${mediaList.size}",
                color = WAKColors.themeColor1,
                style = WAKTypography.getSubtitleStyle(),
            )
            (mediaList[pagerState.currentPage] as? PhotoUI)?.tags?.takeIf { it.isNotEmpty() }?.let { tags ->
                WAKText(
                    text = tags.joinToString(", "),
                    color = WAKColors.themeColor1,
                    style = WAKTypography.getSubtitleStyle(),
                )
            }
        }
        // The weighted spacer takes up the free width, which pushes the credits text to the end of
        // the row.
        Spacer(Modifier.weight(1f, fill = true).padding(horizontal = Paddings.medium))
        // The credits text takes the current year as its format argument.
        WAKText(
            text = stringResource(id = R.string.photo_gallery_credits, LocalDate.now().year),
            color = WAKColors.themeColor1,
            style = WAKTypography.getSubtitleStyle(),
            textAlign = TextAlign.End,
        )
    }
}

@Composable
private fun TopBar(
    modifier: Modifier = Modifier,
    viewModel: MediaSlidesViewModel,
    showAllPhotosLink: Boolean,
) {
    // Each click here sends its analytics event before it navigates.
    val analytics = LocalAnalytics.current
    Row(
        modifier = modifier,
    ) {
        IconButton(
            onClick = {
                analytics.trackDetailedEvent(
                    "pdp_click",
                    sectionNameValue = "pdp_gallery_section",
                    layerNameValue = "pdp:_gallery_photo_layer",
                    clickTypeValue = "icon",
                    clickTextValue = "",
                    clickNameValue = "zamknij",
                    pageTypeValue = "offer",
                    buttonStateValue = "active"
                )
                viewModel.navigationDispatcher.navigate(R.id.action_media_slides_back)
            },
            modifier = Modifier.size(48.dp),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                tint = WAKColors.themeColor3,
                contentDescription = null,
            )
        }
        // The all-photos link appears only when the caller passes true, and the spacer before it
        // pushes it to the far end of the row.
        if (showAllPhotosLink) {
            Spacer(Modifier.weight(1f, fill = true))
            Row(
                modifier = Modifier.padding(Paddings.medium).clickable {
                    analytics.trackDetailedEvent(
                        "pdp_click",
                        sectionNameValue = "pdp_gallery_section",
                        layerNameValue = "pdp:_gallery_photo_layer",
                        clickTypeValue = "icon",
                        clickTextValue = "",
                        clickNameValue = "wszystkie_zdjecia",
                        pageTypeValue = "offer",
                        buttonStateValue = "active"
                    )
                    viewModel.navigationDispatcher.navigateBack()
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_photos),
                    tint = WAKColors.themeColor3,
                    contentDescription = null
                )
                WAKText(
                    text = stringResource(id = R.string.all_photos),
                    modifier = Modifier.padding(start = Paddings.small),
                    color = WAKColors.themeColor3,
                    style = WAKTypography.getButtonStyle(),
                )
            }
        }
    }
}

/**
 * Walks the chain of wrapped contexts until it finds an Activity, and returns null if the chain
 * ends at a context that is not a wrapper. The Activity check must come first, because an Activity
 * is itself a ContextWrapper.
 */
fun Context.findActivity(): Activity? = when {
    this is Activity -> this
    this is ContextWrapper -> baseContext.findActivity()
    else -> null
}
