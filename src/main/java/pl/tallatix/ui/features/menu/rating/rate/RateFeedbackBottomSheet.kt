/*
 * Builds a feedback bottom sheet with a required text field, a two-column photo grid with a picker
 * button, and a send button driven by an OperationState. The caller owns the picked images as
 * pairs of strings, the picker error messages and the send status; the sheet reports picks through
 * onFilesPicked and the typed text through onSend. RateFeedbackBottomSheet derives a list of each
 * pair's second string for ImagePicker, which draws every entry with Photo, and copies any
 * deletion made there back into the caller's pairs. Changes of status either show an error toast
 * that hides itself after three seconds or call onSendSuccess, while local state tracks when the
 * empty-text error shows.
 */
package pl.tallatix.ui.features.menu.rating.rate

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StampedPathEffectStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.rememberTextFieldValue
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.tallatix.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKInternetErrorToast
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextField

/**
 * A thumb-up icon tinted with themeColor18 and given no content description, kept as a ready-made
 * composable lambda.
 */
private val iconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_thumb_up),
        contentDescription = null,
        tint = WAKColors.themeColor18()
    )
}

/**
 * Lays out the given photo strings in two columns inside a dashed rounded border, with a button
 * below that clears earlier picker errors and opens the system image picker.
 */
@Composable
private fun ImagePicker(
    images: SnapshotStateList<String>,
    imagesErrors: SnapshotStateList<String>,
    pickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
) {
    val color = WAKColors.themeColor24()
    val strokeWidth = 1f
    // One dash of the border is a square with a side of 30 × 0.3275 = 9.825 px.
    val path = Path().apply {
        addRect(Rect(0f, 0f, 30f * 0.3275F, 30f * 0.3275F))
    }
    // The square is stamped every 19.65 px, twice its side, so each gap is as long as a dash;
    // remember keeps the same effect object across recompositions.
    val pathEffect = remember {
        PathEffect.stampedPathEffect(path, 30f * 0.3275F * 2, 0f, StampedPathEffectStyle.Translate)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind {
                // The radius is converted from dp inside the draw scope, because only there is the
                // screen density at hand.
                val radius = 8.dp.toPx()
                drawRoundRect(
                    style = Stroke(
                        width = strokeWidth,
                        pathEffect = pathEffect,
                    ),
                    color = color,
                    cornerRadius = CornerRadius(radius, radius)
                )
            },
    ) {
        Row(Modifier.fillMaxWidth()) {
            // Even-indexed photos go to the left column, odd-indexed ones to the right column
            Column(
                Modifier
                    .weight(1f)
                    .padding(start = Paddings.medium, top = 24.dp),
            ) {
                // With no images, each column shows a single placeholder that only draws the
                // add-photo icon; new photos come only through the button below.
                when {
                    images.isNotEmpty() -> {
                        // For example, images [a, b, c] put a and c in this column and b in the
                        // right one, so the columns differ in length by at most one photo.
                        images.filterIndexed { i, _ -> i % 2 == 0 }.forEach {
                            // Removing from images here changes the list that the caller watches,
                            // which is how a deletion reaches RateFeedbackBottomSheet.
                            Photo(
                                photo = it,
                                onDelete = {
                                    images.remove(it)
                                }
                            )
                            Spacer(Modifier.height(Paddings.small))
                        }
                    }

                    else -> {
                        Photo(
                            photo = null,
                            onDelete = {
                                images.remove(it)
                            }
                        )
                        Spacer(Modifier.height(Paddings.small))
                    }
                }
            }
            // The gap between the columns matches the spacing under each photo.
            Spacer(modifier = Modifier.width(Paddings.small))
            Column(
                Modifier
                    .weight(1f)
                    .padding(top = 24.dp, end = Paddings.medium),
            ) {
                when {
                    images.isNotEmpty() -> {
                        // Odd indices take the right column; a single image leaves it empty rather
                        // than showing a placeholder, since the placeholder branch runs only when
                        // the whole list is empty.
                        images.filterIndexed { i, _ -> i % 2 == 1 }.forEach {
                            Photo(
                                photo = it,
                                onDelete = { imageToDelete ->
                                    images.remove(imageToDelete)
                                }
                            )
                            Spacer(Modifier.height(Paddings.small))
                        }
                    }

                    else -> {
                        Photo(
                            photo = null,
                            onDelete = {
                                images.remove(it)
                            }
                        )
                        Spacer(Modifier.height(Paddings.small))
                    }
                }
            }
        }
        // The button is enabled only while fewer than 10 images are held, so at 10 it stops
        // accepting picks, though one pick can still return several images. Picked URIs go to the
        // launcher's onResult rather than into images directly.
        WAKButton(
            text = RemoteConfigKeys.NORK_10117,
            onClick = {
                imagesErrors.clear()
                pickerLauncher.launch(
                    PickVisualMediaRequest(
                        mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            },
            style = WAKButtonStyle.Secondary,
            enabled = images.size < 10,
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.medium),
        )
    }
}

/**
 * Draws one 96 dp tile: a cropped image with a round delete button in its top end corner when
 * photo is set, or a centered add-photo icon when photo is null.
 */
@Composable
private fun Photo(
    photo: String?,
    onDelete: (String) -> Unit,
) {
    Box(
        Modifier
            .background(
                WAKColors.themeColor7(),
                RoundedCornerShape(8.dp),
            )
            .fillMaxWidth()
            .height(96.dp),
    ) {
        // Coil loads the string as the image source with a crossfade; the image is clipped to the
        // same 8 dp corners as the tile background.
        photo?.let {
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(photo)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .height(96.dp),
                contentScale = ContentScale.Crop,
            )
            // The outer box holds the small-padding inset from the tile corner, so the 32 dp
            // circle does not touch the image edge.
            Box(Modifier
                .padding(Paddings.small)
                .align(Alignment.TopEnd)
            ) {
                Box(
                    modifier = Modifier
                        .background(
                            WAKColors.themeColor20(),
                            CircleShape,
                        )
                        .clip(CircleShape)
                        .size(32.dp)
                        .clickable {
                            // The tap first deletes a file at the path given by the photo string
                            // and then calls onDelete, so the tile is removed from the list
                            // whether or not the deletion succeeds.
                            File(photo).delete()
                            onDelete(photo)
                        }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_cross),
                        contentDescription = null,
                        tint = WAKColors.themeColor30(),
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
            }
        } ?: run {
            Icon(
                painter = painterResource(id = R.drawable.ic_add_photo),
                contentDescription = null,
                tint = WAKColors.themeColor24(),
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}

/**
 * Shows the feedback form; the caller supplies the send status, the image pairs and error list,
 * and the callbacks for closing, picking, sending and success.
 */
@Composable
fun RateFeedbackBottomSheet(
    sendOpinionStatus: OperationState<*>,
    images: SnapshotStateList<Pair<String, String>>,
    imagesErrors: SnapshotStateList<String>,
    hideBottomSheet: () -> Unit,
    onFilesPicked: (List<Uri>) -> Unit,
    onSend: (String) -> Unit,
    onSendSuccess: () -> Unit,
) {
    // The launcher hands the picked URIs straight to onFilesPicked; turning them into image pairs
    // or error messages is left to the caller.
    val pickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(),
        onResult = onFilesPicked,
    )
    // This scope belongs to the composition, not to the LaunchedEffect below, so the toast timer
    // keeps running when a new status restarts that effect.
    val scope = rememberCoroutineScope()

    // Holds the typed text as a text field value; only its text part is ever checked or sent.
    var feedback by rememberTextFieldValue()
    // Starts false and becomes true on the first focus event, which switches the field's focus
    // handler into its checking mode.
    var wasFocused by remember { mutableStateOf(false) }
    val showEmptyTextError = remember { mutableStateOf(false) }
    val showErrorToast = remember { mutableStateOf(false) }

    // Keyed on the status, the effect runs again only when a status that is not equal to the last
    // one arrives, so an equal Error does not show the toast again.
    LaunchedEffect(sendOpinionStatus) {
        when (sendOpinionStatus) {
            is OperationState.Error -> {
                showErrorToast.value = true
                // After 3,000 ms the toast flag is cleared, even if the user has already closed
                // the toast.
                scope.launch {
                    delay(3_000)
                    showErrorToast.value = false
                }
            }
            is OperationState.Success -> {
                // A success is passed on immediately; the sheet itself shows nothing for it.
                onSendSuccess()
            }
            else -> Unit
        }
    }

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(Paddings.small, 0.dp, 0.dp, 0.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The close button only calls hideBottomSheet and does not clear the text or the
                // images.
                IconButton(
                    onClick = hideBottomSheet,
                    modifier = Modifier
                        .size(48.dp),
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_cross),
                            tint = WAKColors.themeColor16(),
                            contentDescription = null,
                        )
                    },
                )
                // The 48 dp end padding equals the close button's width, so the centered title
                // sits at the middle of the row.
                WAKText(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 48.dp),
                    text = RemoteConfigKeys.NORK_10126,
                    textAlign = TextAlign.Center,
                    style = WAKTypography.headlineSmallStyle,
                )
            }
            WAKDivider()
            // This middle column takes the remaining height and scrolls, which keeps the send
            // button pinned at the bottom of the sheet.
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = Paddings.medium)
            ){
                Spacer(modifier = Modifier.height(Paddings.medium))
                WAKText(
                    text = RemoteConfigKeys.NORK_10119,
                    style = WAKTypography.buttonBoldStyle,
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The label is followed by an asterisk drawn in themeColor16 with the headline
                // style, next to the text field it labels.
                Text(
                    text = buildAnnotatedString {
                        append(RemoteConfigKeys.NORK_10120)
                        withStyle(
                            SpanStyle(
                                color = WAKColors.themeColor16(),
                                fontSize = WAKTypography.headlineSmallStyle.fontSize,
                                fontWeight = WAKTypography.headlineSmallStyle.fontWeight,
                                fontStyle = WAKTypography.headlineSmallStyle.fontStyle,
                                fontFamily = WAKTypography.headlineSmallStyle.fontFamily,
                                letterSpacing = WAKTypography.headlineSmallStyle.letterSpacing,
                            )
                        ) { append("*") }
                    },
                    style = WAKTypography.headlineSmallStyle,
                )
                Spacer(modifier = Modifier.height(Paddings.medium))
                WAKTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged {
                            // The empty-text error is only evaluated after the field has been focused once
                            if (wasFocused) {
                                // For example, once wasFocused is set, focusing the field clears
                                // the error, and leaving it while empty shows the error; leaving
                                // it with text clears it.
                                showEmptyTextError.value = !it.isFocused && feedback.text.isEmpty()
                            } else {
                                // The first focus event only clears the error if the field already
                                // has focus, then arms the check for later events.
                                if (it.isFocused) {
                                    showEmptyTextError.value = false
                                }
                                wasFocused = true
                            }
                        },
                    value = feedback,
                    onValueChange = {
                        feedback = it
                        showEmptyTextError.value = feedback.text.isEmpty()
                    },
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                    singleLine = false,
                    minLines = 3,
                    maxLines = 8,
                    hint = if (showEmptyTextError.value) RemoteConfigKeys.NORK_10128 else null,
                )
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = WAKColors.themeColor23(),
                                fontSize = WAKTypography.headlineSmallStyle.fontSize,
                                fontWeight = WAKTypography.headlineSmallStyle.fontWeight,
                                fontStyle = WAKTypography.headlineSmallStyle.fontStyle,
                                fontFamily = WAKTypography.headlineSmallStyle.fontFamily,
                                letterSpacing = WAKTypography.headlineSmallStyle.letterSpacing,
                            )
                        ) { append(RemoteConfigKeys.NORK_10121) }
                        // A space and a localized string resource follow the styled
                        // RemoteConfigKeys text in the same line.
                        append(" ${stringResource(id = R.string.error_other_cause)}")
                    },
                    color = WAKColors.themeColor23(),
                    style = WAKTypography.buttonBoldStyle,
                )
                Spacer(modifier = Modifier.height(12.dp))
                WAKText(
                    text = RemoteConfigKeys.NORK_10118,
                    style = WAKTypography.captionBoldStyle,
                )
                Spacer(modifier = Modifier.height(Paddings.medium))
                // Only the String half of each pair reaches the picker, as a list rebuilt when
                // images changes. Removals made there are carried back to images.
                val pickerImages = remember(images.toList()) {
                    // Both branches yield a state list of the second strings; an empty images list
                    // gives an empty state list.
                    if (images.isEmpty()) mutableStateListOf() else images.map { it.second }.toMutableStateList()
                }
                // A new effect starts for every rebuilt list. For example, images [(a, x), (b, y)]
                // give [x, y]; deleting y makes the flow emit [x], removeAll drops (b, y), images
                // changes, and a new list [x] with a new effect takes over. The first emission
                // holds every string, so it removes nothing.
                LaunchedEffect(pickerImages) {
                    snapshotFlow { pickerImages.toList() }.collect { kept ->
                        images.removeAll { it.second !in kept }
                    }
                }
                ImagePicker(
                    pickerImages,
                    imagesErrors,
                    pickerLauncher,
                )
                Spacer(modifier = Modifier.height(Paddings.small))
                WAKText(
                    text = RemoteConfigKeys.NORK_10125,
                    style = WAKTypography.captionBoldStyle,
                    color = WAKColors.themeColor2(),
                )
                // Picker errors are listed one per line below the grid and stay until the next tap
                // on the pick button clears them.
                if (imagesErrors.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(Paddings.small))
                    WAKText(
                        text = imagesErrors.joinToString("\n"),
                        style = WAKTypography.captionBoldStyle,
                        color = WAKColors.themeColor16(),
                    )
                }
            }
            // A tap with empty text only shows the error, which also disables the button until
            // text is typed again; a tap with text passes it to onSend.
            WAKButton(
                text = RemoteConfigKeys.NORK_10122,
                onClick = {
                    if (sendOpinionStatus !is OperationState.InProgress<*>) {
                        if (feedback.text.isEmpty()) {
                            showEmptyTextError.value = true
                        } else {
                            onSend(feedback.text)
                        }
                    }
                },
                enabled = showEmptyTextError.value.not() && sendOpinionStatus !is OperationState.InProgress<*>,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.medium),
            )
        }
        // The toast needs both the timer flag and a status that is still an Error, since it reads
        // its title and message from that status; closing it clears the flag.
        if (showErrorToast.isErrorShown() && sendOpinionStatus is OperationState.Error<*>) {
            WAKInternetErrorToast(
                Modifier.align(Alignment.BottomCenter),
                { showErrorToast.value = false },
                null,
                sendOpinionStatus.errorDetails.title,
                sendOpinionStatus.errorDetails.message,
            )
        }
    }
}

/**
 * Reads the flag's current value, so the check above is tracked by Compose and recomposes when the
 * flag changes.
 */
private fun MutableState<Boolean>.isErrorShown() = this.value
