/*
 * Draws the offer screen's top app bar, which holds a back button and the offer name on one line.
 * Once the offer has loaded, it also shows a share button and a Lottie favourite toggle. The
 * caller supplies the favourite flag and the add and remove request states. A tap on the toggle
 * passes the loaded offer to onAddFavourite or onRemoveFavourite and then plays the animation
 * forward or in reverse. A remembered progress lambda keeps the icon's resting frame matched to
 * isFavourite between taps.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.systemuicontroller.SystemUiController
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.launch
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.features.common.normal
import pl.tallatix.ui.features.common.surface
import pl.tallatix.ui.features.common.title

@Composable
fun Toolbar(
    offerState: OperationState<OfferBasicUI>,
    isFavourite: Boolean,
    addFavouriteState: OperationState<*>,
    removeFavouriteState: OperationState<*>,
    onRemoveFavourite: (OfferBasicUI) -> Unit,
    onAddFavourite: (OfferBasicUI) -> Unit,
    isVisible: Boolean,
    systemUiController: SystemUiController,
    onShareClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    // The bar, along with the animation state remembered inside it, exists only while isVisible is
    // true or while its exit animation is still running.
    AnimatedVisibility(visible = isVisible) {
        TopAppBar(
            modifier = Modifier
                .background(WAKColors.surface, RectangleShape)
                .height(96.dp)
                .graphicsLayer { clip = true },
            backgroundColor = WAKColors.surface,
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .align(Alignment.BottomCenter),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.width(Paddings.normal))
                    IconButton(onClick = onBackClick, modifier = Modifier.size(48.dp)) {
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                    }
                    Spacer(modifier = Modifier.width(Paddings.small))
                    // The name is null until the offer loads, and weight(1f) gives it all leftover
                    // width, which pushes the buttons to the end of the row.
                    WAKText(
                        text = offerState.successValue?.offerName,
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        style = WAKTypography.title,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.width(Paddings.normal))
                    // Share and favourite controls appear only once a loaded offer exists, and the
                    // scope, composition and animatable are remembered only from that point on.
                    if (offerState.successValue != null) {
                        // Animations launched here are tied to this composition and get cancelled
                        // if the branch leaves composition.
                        val coroutineScope = rememberCoroutineScope()
                        // The composition loads from a raw resource, and its value stays null
                        // until that load completes.
                        val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_favorite_toggle))
                        val animatable = rememberLottieAnimatable()
                        IconButton(
                            onClick = onShareClick,
                            modifier = Modifier
                                .background(WAKColors.surface, CircleShape)
                                .clip(CircleShape)
                                .size(48.dp),
                        ) {
                            Icon(imageVector = Icons.Default.Share, contentDescription = null)
                        }
                        LottieAnimation(
                            composition = compositionResult.value,
                            // Outside of playback the animation rests on its first frame or, for a favourite, at 0.8
                            progress = remember<() -> Float>(animatable, isFavourite) {
                                {
                                    if (animatable.isPlaying) {
                                        // During playback the shown progress is capped at 0.8, so
                                        // an animatable value of 0.95 is drawn as 0.8.
                                        minOf(0.8f, animatable.value)
                                    } else if (!isFavourite) {
                                        0f
                                    } else {
                                        0.8f
                                    }
                                }
                            },
                            modifier = Modifier
                                .padding(start = Paddings.normal, end = Paddings.small)
                                .size(48.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .clickable {
                                    // A tap is ignored while either the add or the remove request
                                    // is in progress, which avoids sending a second request before
                                    // the first one settles.
                                    if (offerState.successValue != null &&
                                        addFavouriteState !is OperationState.InProgress &&
                                        removeFavouriteState !is OperationState.InProgress
                                    ) {
                                        // The branch is chosen from the isFavourite value at the
                                        // last composition, so the same tap both sends the request
                                        // and starts the matching animation.
                                        if (isFavourite) {
                                            offerState.successValue?.let { onRemoveFavourite(it) }
                                            // When removing, the animation plays in reverse toward
                                            // the unfavourited frame; the callback has already run
                                            // and does not wait for it.
                                            coroutineScope.launch {
                                                animatable.animate(compositionResult.value, speed = -1f)
                                            }
                                        } else {
                                            offerState.successValue?.let { onAddFavourite(it) }
                                            // When adding, the callback runs first and the forward
                                            // animation is launched afterward without waiting on
                                            // the request.
                                            coroutineScope.launch {
                                                animatable.animate(compositionResult.value, speed = 1f)
                                            }
                                        }
                                    }
                                },
                        )
                    }
                }
            }
        }
    }
}
