package pl.tallatix.ui.features.menu.rating.rate

import android.content.ContentResolver
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.collectFlowAsState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTitleBar
import com.garlaro.android.arch.ui.widgets.AppScreenStates

@Composable
internal fun RateAppScreen(model: RateAppViewModel = viewModel()) {
    val context = LocalContext.current
    val errors by model.errors.collectFlowAsState()
    val opinionSent by model.opinionSent.collectFlowAsState()
    val sending by model.sending.collectFlowAsState()
    val selectedFiles by model.selectedFiles.collectFlowAsState()
    val warnings by model.warnings.collectFlowAsState()
    // The sheet content gets no screen states of its own, so the content hands them over.
    val screenStates = remember { mutableStateOf<AppScreenStates?>(null) }
    // Zero means no star is picked yet. This uses plain remember, so it resets on configuration
    // change, while bottomSheetType uses rememberSaveable and is kept.
    var rating by remember { mutableIntStateOf(0) }
    // Null renders an empty sheet through the else branch.
    var bottomSheetType: BottomSheetType? by rememberSaveable { mutableStateOf(null) }
    val focusManager = LocalFocusManager.current
    // The sheet-state callback clears keyboard focus on every change and answers false only for
    // HalfExpanded.
    WAKScreen(topBar = {
        WAKTitleBar(
            title = RemoteConfigKeys.T0,
            onBackClick = model::goBack
        )
    },
        sheetContent = { scope ->
            when (bottomSheetType) {
                // The rating is read when Send is tapped, not when the sheet opens. onSuccess
                // swaps this same sheet over to Thanks.
                BottomSheetType.Feedback ->
                    RateFeedbackBottomSheet(sendOpinionStatus = sending,
                        images = selectedFiles,
                        imagesErrors = warnings,
                        hideBottomSheet = {
                            scope.launch {
                                screenStates.value?.modalBottomSheetState?.hide()
                            }
                        },
                        onFilesPicked = {
                            val contentResolver: ContentResolver = context.contentResolver
                            model.checkFiles(it, contentResolver)
                        },
                        onSend = { desc ->
                            model.onOpinionSend(rating, desc)
                        },
                        onSendSuccess = { bottomSheetType = BottomSheetType.Thanks }
                    )
                BottomSheetType.Thanks -> RateThanksBottomSheet(onClose = {
                    scope.launch {
                        // hide() suspends until the sheet is gone, so navigating back waits for
                        // the closing animation.
                        screenStates.value?.modalBottomSheetState?.hide()
                        model.navigationDispatcher.navigateBack()
                    }
                })
                else -> {
                }
            }
        },
        confirmValueChange = {
            focusManager.clearFocus()
            it != ModalBottomSheetValue.HalfExpanded
        },
        list = errors,
        content = { _, coroutineScope, appScreenStates ->
            screenStates.value = appScreenStates
            LaunchedEffect(key1 = appScreenStates.modalBottomSheetState?.currentValue) {
                // Runs each time the sheet settles. Once an opinion has been sent, a hidden sheet
                // leaves the screen however it was closed. Otherwise, hiding clears the collected
                // files and warnings, so the next Feedback sheet starts empty.
                if (opinionSent && appScreenStates.modalBottomSheetState?.currentValue == ModalBottomSheetValue.Hidden) {
                    model.navigationDispatcher.navigateBack()
                } else if (appScreenStates.modalBottomSheetState?.currentValue == ModalBottomSheetValue.Hidden) {
                    selectedFiles.clear()
                    warnings.clear()
                }
            }
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                    verticalArrangement = Arrangement.Center) {

                    WAKText(
                        modifier = Modifier.fillMaxWidth(),
                        text = RemoteConfigKeys.m0,
                        style = WAKTypography.displayMediumStyle,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    WAKText(
                        modifier = Modifier.fillMaxWidth(),
                        text = RemoteConfigKeys.i0,
                        style = WAKTypography.buttonBoldStyle,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(48.dp))

                    RatingBar(
                        modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                        rating = rating,
                        onRatingChanged = { newRating ->
                            rating = newRating
                        })

                    Spacer(modifier = Modifier.height(Paddings.medium))

                    // Zero and any value outside 1..5 give empty text, but the text slot is still
                    // laid out.
                    val ratingDescription: String = when (rating) {
                        1 -> RemoteConfigKeys.c0
                        2 -> RemoteConfigKeys.d0
                        3 -> RemoteConfigKeys.e0
                        4 -> RemoteConfigKeys.f0
                        5 -> RemoteConfigKeys.g0
                        else -> ""
                    }

                    WAKText(
                        modifier = Modifier.fillMaxWidth(),
                        text = ratingDescription,
                        style = WAKTypography.headlineSmallStyle,
                        textAlign = TextAlign.Center
                    )
                }

                // Ratings 1–4 share one message and 5 has its own, matching the two branches of
                // the button below.
                val ratingEncouragement: String = when (rating) {
                    in 1..4 -> RemoteConfigKeys.l0
                    5 -> RemoteConfigKeys.o0
                    else -> ""
                }

                WAKText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Paddings.medium),
                    text = ratingEncouragement,
                    style = WAKTypography.buttonStyle,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(Paddings.small))

                val ratingInformation: String = when (rating) {
                    in 1..4 -> RemoteConfigKeys.k0
                    5 -> RemoteConfigKeys.n0
                    else -> ""
                }

                WAKText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Paddings.medium),
                    text = ratingInformation,
                    style = WAKTypography.buttonBoldStyle,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(40.dp))
                // The action button appears only after a star is picked.
                if (rating > 0) {
                    WAKButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(all = Paddings.medium),
                        text = if (rating == 5) RemoteConfigKeys.h0 else RemoteConfigKeys.j0,
                        onClick = {
                            if (rating == 5) {
                                // A five-star rating skips the feedback form. The app-rating flow
                                // is requested first, and the Thanks sheet is prepared now but
                                // shown one second later.
                                model.onHighestOpinionSet()
                                model.navigationDispatcher.openAppRating()
                                bottomSheetType = BottomSheetType.Thanks
                                coroutineScope.launch {
                                    delay(1000)
                                    appScreenStates.modalBottomSheetState?.show()
                                }
                            } else {
                                // The content type is set before show(), so the sheet opens on the
                                // feedback form rather than on stale content.
                                bottomSheetType = BottomSheetType.Feedback
                                coroutineScope.launch {
                                    appScreenStates.modalBottomSheetState?.show()
                                }
                            }
                        })
                } else {
                    // Reserves space where the button would be, so the centred block above moves
                    // less when the first star is tapped.
                    Spacer(modifier = Modifier.height(72.dp))
                }

            }
        })
}

@Composable
fun RatingBar(modifier: Modifier = Modifier, rating: Int, onRatingChanged: (Int) -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Paddings.medium)
    ) {
        // Positions 0..4 map to ratings 1..5. Star i is filled while i < rating, so rating 3 fills
        // positions 0, 1 and 2.
        for (i in 0..4) {
            val backgroundColor = if (i < rating) WAKColors.themeColor26() else WAKColors.themeColor13()
            // Each star keeps its own Animatable, tied to its place in the loop.
            val animatedOffset = remember { Animatable(initialValue = 0f) }
            Box(
                modifier = Modifier
                    .offset(y = (animatedOffset.value * 48).dp)
                    .size(48.dp)
                    .background(color = backgroundColor, shape = RoundedCornerShape(size = 8.dp))
                    .clip(shape = RoundedCornerShape(size = 8.dp))
                    .clickable {
                        onRatingChanged(i + 1) // Adjust rating based on tapped star
                        coroutineScope.launch {
                            // The offset is multiplied by 48 dp. Animating to -1 lifts the star by
                            // its full 48 dp size over 300 ms, and it then settles back to 0 over
                            // 500 ms. A repeated tap starts a new animateTo, which cancels the one
                            // still running.
                            animatedOffset.animateTo(-1f, tween(300))
                            animatedOffset.animateTo(0f, tween(500, easing = FastOutSlowInEasing))
                        }
                    }) {
                Image(
                    modifier = Modifier.align(alignment = Alignment.Center), painter = painterResource(
                        id = R.drawable.ic_star
                    ), contentDescription = null
                )
            }
        }
    }
}
