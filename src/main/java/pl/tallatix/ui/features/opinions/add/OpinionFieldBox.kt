/*
 * Renders each field of the opinion form in Compose and writes what the user enters straight back
 * into the field objects of AddOpinionFormUI. OpinionFieldBox picks a renderer by the field's
 * subtype. Each renderer draws a label from buildLabel and keeps a local Compose copy of the value
 * for display. On every change it stores the value in the field and runs the field's validator
 * when one is set. Each renderer also sends form_start on its first touch and form_filled_out with
 * its index as the step, and when ui is null it pads skeletonGray100 placeholders and falls back
 * to empty icon URLs.
 */
package pl.tallatix.ui.features.opinions.add

import pl.tallatix.ui.features.orders.HeadlineBoldStyle
import pl.tallatix.ui.features.orders.backgroundLight
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StampedPathEffectStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.garlaro.android.arch.ui.widgets.rememberTextFieldValue
import java.time.LocalDate
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import pl.tallatix.ui.R
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.PicPlaceholder
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKChips
import pl.tallatix.ui.widgets.WAKChipsType
import pl.tallatix.ui.widgets.WAKDatePicker
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextField

/**
 * Renders a year-and-month picker. rememberDate is Compose state holding the same string as
 * date.value, so choosing a date recomposes the picker with the new value.
 */
@Composable
fun DateField(date: AddOpinionFormUI.Field.Date, ui: AddOpinionFormUI?, index: Int) {
    // remember has no key, so the value is read from date.value only once; a later change to
    // date.value made elsewhere is not picked up while this composable stays in the composition.
    var rememberDate by remember { mutableStateOf(date.value) }
    // The picker has no focus callback, so here focused means a date has already been chosen once:
    // the first change stands in for the first touch and sends form_start.
    var focused by remember { mutableStateOf(false) }

    Text(
        text = buildLabel(date.title, date.isRequired),
        style = WAKTypography.headlineSmallStyle,
        modifier = Modifier
            .onGloballyPositioned(DateFieldPositionListener(date))
            .fillMaxWidth()
            .skeletonGray100(padded = ui == null),
    )

    Spacer(modifier = Modifier.height(Paddings.medium))

    val analytics = LocalAnalytics.current

    // The yyyy-MM pattern is a four-digit year and a two-digit month with no day. maxDate is the
    // current date, read again on each recomposition.
    WAKDatePicker(
        value = rememberDate,
        dateFormat = "yyyy-MM",
        onDateChanged = {
            date.value = it.orEmpty()
            rememberDate = it.orEmpty()
            date.validator?.invoke()

            if (!focused) {
                // The flag is set before the event so that later changes skip form_start. It lives
                // in remember, so it starts again as false if the field leaves the composition and
                // comes back.
                focused = true

                // A null from the picker is stored as an empty string in both date.value and
                // rememberDate before the validator runs. Every change, not only the first, then
                // also sends form_filled_out with this field's index.
                onOpinionFormEventStart(analytics = analytics)
            }

            onOpinionFormFilledOutEvent(
                fieldIndex = index,
                analytics = analytics
            )
        },
        modifier = Modifier
            .fillMaxWidth(1f)
            .skeletonGray100(padded = ui == null),
        label = date.placeholder,
        maxDate = LocalDate.now(),
        supportingText = if (date.showErrors.value) date.errorMessage else null,
        enabled = true,
    )
}

/**
 * Email input. form_filled_out is sent when focus leaves the field after it has held focus, not on
 * each keystroke, while the validator runs on each keystroke.
 */
@Composable
fun EmailField(email: AddOpinionFormUI.Field.Email, index: Int) {
    // onNext below clears focus instead of moving to another field, so pressing Next leads into
    // the focus-loss branch and sends form_filled_out.
    val focusManager = LocalFocusManager.current
    // value holds the full TextFieldValue (text plus selection) for the editor, while email.value
    // keeps only the plain text; onValueChange updates both so they stay in step.
    var value by email.value.rememberTextFieldValue()
    // Once true the flag stays true: form_start is sent on the first focus only, and every later
    // loss of focus sends form_filled_out again.
    var focused by remember { mutableStateOf(false) }

    Text(
        text = buildLabel(email.title, email.isRequired),
        style = WAKTypography.headlineSmallStyle,
        modifier = Modifier
            .onGloballyPositioned(EmailFieldPositionListener(email))
            .fillMaxWidth(),
    )

    Spacer(modifier = Modifier.height(Paddings.extraSmall))

    WAKText(
        text = email.subTitle,
        style = WAKTypography.captionBoldStyle
    )

    Spacer(modifier = Modifier.height(Paddings.medium))

    val analytics = LocalAnalytics.current

    WAKTextField(
        value = value,
        onValueChange = {
            value = it
            email.value = it.text
            email.validator?.invoke()
        },
        modifier = Modifier
            .fillMaxWidth(1f)
            .onFocusChanged { state ->
                if (state.hasFocus) {
                    // The first gain of focus after composition sends form_start; a later gain of
                    // focus sends nothing.
                    if (!focused) {
                        focused = true

                        onOpinionFormEventStart(analytics = analytics)
                    }
                } else if (focused) {
                    // Only reached when focus is absent after the field has held it.
                    // onFocusChanged can also report an unfocused state, for example the initial
                    // one, and the focused check keeps that from sending an event.
                    onOpinionFormFilledOutEvent(
                        fieldIndex = index,
                        analytics = analytics
                    )
                }
            },
        placeholder = email.placeholder,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(
            onNext = {
                focusManager.clearFocus()
            }
        ),
        error = if (email.showErrors.value) {
            // With errors shown, an empty value gets the message from
            // RemoteConfigKeys.loginNoEmailMessage. Any other text that fails validation gets the
            // field's own errorMessage; with showErrors false no error is passed at all.
            if (email.value.isEmpty())
                RemoteConfigKeys.loginNoEmailMessage
            else
                email.errorMessage
        } else null,
    )
}

/**
 * Free-text single-line input. It uses the same focus-driven analytics as EmailField, with
 * sentence capitalization and no special message for empty text.
 */
@Composable
fun InputField(input: AddOpinionFormUI.Field.Input, index: Int) {
    val focusManager = LocalFocusManager.current
    // Editor state with selection kept locally; input.value receives only the text on each change,
    // and the validator runs after it is stored.
    var value by input.value.rememberTextFieldValue()
    // Once set, it stays set: the first focus sends form_start and each later loss of focus sends
    // form_filled_out.
    var focused by remember { mutableStateOf(false) }

    Text(
        text = buildLabel(input.title, input.isRequired),
        style = WAKTypography.headlineSmallStyle,
        modifier = Modifier
            .fillMaxWidth(1f)
            .onGloballyPositioned(InputFieldPositionListener(input)),
    )

    Spacer(modifier = Modifier.height(Paddings.extraSmall))

    WAKText(
        text = input.subTitle,
        style = WAKTypography.captionBoldStyle
    )

    Spacer(modifier = Modifier.height(Paddings.medium))

    val analytics = LocalAnalytics.current

    WAKTextField(
        value = value,
        onValueChange = {
            value = it
            input.value = it.text
            input.validator?.invoke()
        },
        modifier = Modifier
            .fillMaxWidth(1f)
            .onFocusChanged { state ->
                if (state.hasFocus) {
                    // A repeated gain of focus is not reported again; only the first one after
                    // composition counts as the start.
                    if (!focused) {
                        focused = true

                        onOpinionFormEventStart(analytics = analytics)
                    }
                } else if (focused) {
                    // Sent on every loss of focus that follows the first focus, so leaving the
                    // field twice records two form_filled_out events.
                    onOpinionFormFilledOutEvent(
                        fieldIndex = index,
                        analytics = analytics
                    )
                }
            },
        placeholder = input.placeholder,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(
            onNext = {
                focusManager.clearFocus()
            }
        ),
        error = if (input.showErrors.value) input.errorMessage else null,
    )
}

/**
 * Dispatches on the field's subtype. index reaches every renderer as the analytics step, and ui
 * reaches only the renderers that draw placeholders or server icons. The photo callbacks reach
 * only PhotosField and onRatingChange only RatingField, defaulting to OpinionFieldBoxNoOp when the
 * caller gives none. Any subtype not listed falls to else and draws nothing.
 */
@Composable
fun OpinionFieldBox(
    field: AddOpinionFormUI.Field,
    ui: AddOpinionFormUI?,
    index: Int,
    onPhotoInfoClick: () -> Unit,
    onPhotoAddClicked: () -> Unit,
    onRatingChange: (String) -> Unit = OpinionFieldBoxNoOp,
) = when (field) {
    is AddOpinionFormUI.Field.Date ->
        DateField(field, ui, index)

    is AddOpinionFormUI.Field.Email ->
        EmailField(field, index)

    is AddOpinionFormUI.Field.Input ->
        InputField(field, index)

    is AddOpinionFormUI.Field.Options ->
        OptionsField(field, index)

    is AddOpinionFormUI.Field.OrderNumber ->
        OrderNumberField(field, ui, index)

    is AddOpinionFormUI.Field.Photos ->
        PhotosField(field, ui, index, onPhotoInfoClick, onPhotoAddClicked)

    is AddOpinionFormUI.Field.Rating ->
        RatingField(field, ui, index, onRatingChange)

    is AddOpinionFormUI.Field.TextArea ->
        TextAreaField(field, ui, index)

    else ->
        Unit
}

/**
 * Renders the option strings as chips in a wrapping row and edits options.selectedOptions in place
 * on each tap. FlowRow needs the ExperimentalLayoutApi opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OptionsField(options: AddOpinionFormUI.Field.Options, index: Int) {
    // Set on the first chip tap, so form_start is sent once per composition of this field; every
    // tap sends form_filled_out.
    var focused by remember { mutableStateOf(false) }

    Text(
        text = buildLabel(options.title, options.isRequired),
        style = WAKTypography.headlineSmallStyle,
        modifier = Modifier
            .fillMaxWidth(1f)
            .onGloballyPositioned(OptionsFieldPositionListener(options)),
    )

    // Unlike the other text fields, the subtitle here is optional: without it neither the caption
    // nor its spacer is drawn.
    if (options.subTitle != null) {
        Spacer(modifier = Modifier.height(Paddings.extraSmall))
        WAKText(
            text = options.subTitle,
            style = WAKTypography.captionBoldStyle
        )
    }

    Spacer(modifier = Modifier.height(Paddings.small))

    val analytics = LocalAnalytics.current

    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(Paddings.small),
    ) {
        // Each option string becomes one chip, and enabled marks whether it is currently in
        // selectedOptions. Multi-select chips get a check icon; single-select chips get none.
        options.options.forEach { option ->
            WAKChips(
                modifier = Modifier.padding(top = Paddings.small),
                label = option,
                type = WAKChipsType.Radio,
                enabled = options.selectedOptions.contains(option),
                icon = if (options.isSingleSelect) null else { { Icon(painterResource(R.drawable.ic_review_chip_check), contentDescription = null) } },
                onClick = {
                    if (!focused) {
                        focused = true

                        onOpinionFormEventStart(analytics = analytics)
                    }

                    if (options.isSingleSelect) {
                        // In single-select mode the list is emptied first, so the remove below
                        // finds nothing and the tapped option is added as the only one. Tapping
                        // the already selected option therefore keeps it selected instead of
                        // clearing it.
                        options.selectedOptions.clear()
                    }

                    if (!options.selectedOptions.remove(option)) {
                        // In multi-select mode the remove-or-add acts as a toggle. For example,
                        // with {A, B} selected, tapping A leaves {B}, and tapping C then gives {B,
                        // C}.
                        options.selectedOptions.add(option)
                    }

                    onOpinionFormFilledOutEvent(
                        fieldIndex = index,
                        analytics = analytics
                    )
                },
            )
        }
    }

    // The error text uses themeColor11, the same color RatingField uses for its error and required
    // marker.
    if (options.showErrors.value) {
        Spacer(modifier = Modifier.height(Paddings.small))
        WAKText(
            text = options.errorMessage,
            color = WAKColors.themeColor11(),
            style = WAKTypography.captionBoldStyle
        )
    }
}

/**
 * Order number input with a caption, a help line below the field and a tooltip that can be toggled
 * open.
 */
@Composable
fun OrderNumberField(number: AddOpinionFormUI.Field.OrderNumber, ui: AddOpinionFormUI?, index: Int) {
    // Local and not saveable: the tooltip closes again if the field leaves the composition.
    var isTooltipVisible by remember { mutableStateOf(false) }
    var focused by remember { mutableStateOf(false) }
    // The controller can be null. In that case the safe call in onNext does nothing.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // Editor state with selection; number.value receives only the plain text, and the validator
    // runs on every keystroke.
    var value by number.value.rememberTextFieldValue()

    Text(
        text = buildLabel(number.title, number.isRequired),
        style = WAKTypography.headlineSmallStyle,
        modifier = Modifier
            .fillMaxWidth(1f)
            .onGloballyPositioned(OrderNumberPositionListener(number)),
    )

    Spacer(modifier = Modifier.height(Paddings.extraSmall))

    WAKText(
        text = number.subTitle,
        style = WAKTypography.captionBoldStyle
    )

    Spacer(modifier = Modifier.height(Paddings.medium))

    // iconTitle is drawn as a caption directly above the text field.
    WAKText(
        text = number.iconTitle,
        color = WAKColors.themeColor31(),
        style = WAKTypography.captionStyle
    )

    Spacer(modifier = Modifier.height(Paddings.small))

    val analytics = LocalAnalytics.current

    // Uses the number keyboard. onNext only hides the keyboard and leaves focus in place, so
    // unlike EmailField and InputField, pressing Next does not send form_filled_out.
    WAKTextField(
        value = value,
        onValueChange = {
            value = it
            number.value = it.text
            number.validator?.invoke()
        },
        modifier = Modifier
            .fillMaxWidth(1f)
            .onFocusChanged { state ->
                if (state.hasFocus) {
                    // Same start rule as the other text fields: form_start on the first focus
                    // only.
                    if (!focused) {
                        focused = true

                        onOpinionFormEventStart(analytics = analytics)
                    }
                } else if (focused) {
                    // Sent on each loss of focus after the first focus.
                    onOpinionFormFilledOutEvent(
                        fieldIndex = index,
                        analytics = analytics
                    )
                }
            },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next,
        ),
        error = if (number.showErrors.value) number.errorMessage else null,
        supportingText = stringResource(id = 2131951874),
        placeholder = number.placeholder,
        keyboardActions = KeyboardActions(
            onNext = {
                softwareKeyboardController?.hide()
            }
        ),
    )

    // The large spacer separates the field from the tooltip row below.
    Spacer(modifier = Modifier.height(Paddings.large))

    // Info icon and clickable title on one row; the title is what opens and closes the tooltip.
    Row(
        horizontalArrangement = Arrangement.spacedBy(Paddings.small),
    ) {
        // With ui null the URL is empty, so the icon has nothing to load.
        WAKImage(
            imageUrl = ui?.infoBlueIconUrl.orEmpty(),
            modifier = Modifier.size(20.dp)
        ) {}

        // The clip comes before clickable, so the click ripple is cut to the 4 dp rounded corners
        // of the title.
        WAKText(
            text = ui?.orderNumberTooltipTitle,
            color = WAKColors.themeColor24(),
            style = WAKTypography.buttonBoldStyle,
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable {
                    // Each tap flips visibility, so the title opens and closes the tooltip text
                    // below.
                    isTooltipVisible = !isTooltipVisible
                },
        )
    }

    // Drawn only while toggled on; the text comes from ui and is null while ui is null.
    if (isTooltipVisible) {
        Spacer(modifier = Modifier.height(Paddings.small))

        WAKText(
            text = ui?.orderNumberTooltipText,
            color = WAKColors.themeColor17(),
            style = WAKTypography.buttonBoldStyle
        )
    }
}

/**
 * One 96 dp photo tile. A null path is an empty slot that shows the add-photo icon; a non-null
 * path loads the image with Coil and adds a round delete button in the top-right corner.
 */
@Composable
fun Photo(path: String?, photos: AddOpinionFormUI.Field.Photos, ui: AddOpinionFormUI?) {
    // The background and skeleton sit on the outer box, so they also fill the tile while the image
    // is still loading.
    Box(
        Modifier
            .skeletonGray100(padded = ui == null, shape = RoundedCornerShape(8.dp))
            .background(WAKColors.backgroundLight(), RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .height(96.dp)
    ) {
        // The null check separates a real photo from the empty slots that PhotosField adds when it
        // has no photos.
        if (path != null) {
            // crossfade(true) fades the image in once loaded; Crop scales it to fill the full
            // width and 96 dp height and cuts off what overflows.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(path)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .height(96.dp),
                contentScale = ContentScale.Crop,
            )

            Box(
                Modifier
                    .padding(Paddings.small)
                    .align(Alignment.TopEnd)
            ) {
                // Background and clip both use CircleShape, so the 32 dp button and its click
                // ripple stay round. The click handler is built from this tile's path and the
                // photos field.
                Box(
                    Modifier
                        .background(WAKColors.themeColor25(), CircleShape)
                        .clip(CircleShape)
                        .size(32.dp)
                        .clickable(onClick = PhotoDeleteAction(path, photos))
                ) {
                    // The remove icon is centered in the button at 16 dp; with ui null its URL is
                    // empty.
                    WAKImage(
                        imageUrl = ui?.removeIconUrl.orEmpty(),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(16.dp)
                    ) {}
                }
            }
        } else {
            // The icon for an empty slot, centered at 24 dp.
            WAKImage(
                imageUrl = ui?.photoIconUrl.orEmpty(),
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(24.dp)
            ) {}
        }
    }
}

/**
 * Draws the photo section: a title row with an info button, a dashed box holding the tiles in two
 * columns, an add button, and the texts below.
 */
@Composable
fun PhotosField(photos: AddOpinionFormUI.Field.Photos, ui: AddOpinionFormUI?, index: Int, onPhotoInfoClick: () -> Unit, onPhotoAddClicked: () -> Unit) {
    // Without photos two empty tiles are shown
    val paths: List<String?> = if (photos.photos.isEmpty())
        // With at least one photo no empty slot is added, so the empty tiles appear only when the
        // list is empty.
        List(2) { null }
    else
        photos.photos
    val analytics = LocalAnalytics.current

    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .onGloballyPositioned(PhotosPositionListener(photos)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The info icon opens help through onPhotoInfoClick. clip comes before clickable, so the
        // click ripple is round.
        WAKImage(
            imageUrl = ui?.infoIconUrl.orEmpty(),
            modifier = Modifier
                .clip(CircleShape)
                .clickable {
                    onPhotoInfoClick()
                }
                .skeletonGray100(
                    padded = ui == null,
                    shape = CircleShape
                )
                .size(20.dp)
        ) {}

        Spacer(modifier = Modifier.width(Paddings.extraSmall))

        WAKText(
            text = photos.title,
            style = WAKTypography.headlineSmallStyle,
            modifier = Modifier
                .weight(1f)
                .skeletonGray100(padded = ui == null)
        )
    }

    Spacer(modifier = Modifier.height(Paddings.extraSmall))

    WAKText(
        text = photos.subtitle,
        color = WAKColors.themeColor26(),
        style = WAKTypography.captionBoldStyle,
        modifier = Modifier
            .fillMaxWidth(1f)
            .skeletonGray100(padded = ui == null)
    )

    Spacer(modifier = Modifier.height(Paddings.medium))

    // The dashed border uses one color while ui is null and another once ui is present.
    val borderColor = if (ui == null) WAKColors.themeColor12() else WAKColors.themeColor24()
    val strokeWidth = 1.dp
    // A new Path is built on every recomposition, but pathEffect is remembered, so only the square
    // from the first composition is ever stamped.
    val path = Path()
    path.addRect(Rect(Offset(0f, 0f), Size(4f, 4f)))
    val pathEffect = remember {
        // Stamps the 4×4 px square every 8 px along the outline, with no offset at the start, so
        // the border draws as 4 px dashes with 4 px gaps. These values are pixels, not dp.
        PathEffect.stampedPathEffect(path, 8f, 0f, StampedPathEffectStyle.Translate)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .drawBehind {
                // drawRoundRect without a size covers the whole Column, so the dashed outline
                // grows with the number of tile rows.
                drawRoundRect(
                    color = borderColor,
                    style = Stroke(width = strokeWidth.toPx(), pathEffect = pathEffect),
                    cornerRadius = CornerRadius(8.dp.toPx())
                )
            },
    ) {
        Row(
            Modifier.fillMaxWidth(1f)
        ) {
            Column(
                Modifier
                    .weight(1f)
                    .padding(start = Paddings.medium, top = 24.dp)
            ) {
                // Tiles are split by index: even indexes go to the left column and odd ones to the
                // right. For example, 5 photos give 0, 2 and 4 on the left and 1 and 3 on the
                // right, and the two empty tiles give one on each side.
                paths.filterIndexed { index, _ -> index % 2 == 0 }
                    .forEach {
                        Photo(it, photos, ui)

                        Spacer(modifier = Modifier.height(Paddings.small))
                    }
            }

            Spacer(modifier = Modifier.width(Paddings.small))

            Column(
                Modifier
                    .weight(1f)
                    .padding(top = 24.dp, end = Paddings.medium)
            ) {
                // Odd indexes go to the right column, so with an odd count the left column is one
                // tile taller.
                paths.filterIndexed { index, _ -> index % 2 == 1 }
                    .forEach {
                        Photo(it, photos, ui)

                        Spacer(modifier = Modifier.height(Paddings.small))
                    }
            }
        }

        // Enabled while photos.photos has fewer than 10 entries; empty tiles are not counted. A
        // tap sends form_filled_out before calling onPhotoAddClicked, whether or not a photo is
        // added afterwards. No form_start is sent from this field.
        WAKButton(
            text = ui?.buttonPhotoText ?: "",
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(Paddings.medium)
                .skeletonGray100(padded = ui == null),
            style = WAKButtonStyle.Secondary,
            onClick = {
                onOpinionFormFilledOutEvent(
                    fieldIndex = index,
                    analytics = analytics
                )

                onPhotoAddClicked()
            },
            enabled = photos.photos.size < 10,
        )
    }

    Spacer(modifier = Modifier.height(Paddings.small))

    // The text in selectedPhoto is shown only when it is non-empty, in the color the other fields
    // use for errors.
    if (!photos.selectedPhoto.value.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(Paddings.small))

        WAKText(
            text = photos.selectedPhoto.value,
            color = WAKColors.themeColor11(),
            style = WAKTypography.captionBoldStyle
        )
    }

    // The bottom note comes from ui and is drawn as a skeleton while ui is null.
    WAKText(
        text = ui?.photoBottomText,
        color = WAKColors.themeColor2(),
        style = WAKTypography.captionBoldStyle,
        modifier = Modifier.skeletonGray100(padded = ui == null)
    )
}

/**
 * A 1 to 10 rating scale with min and max labels at the two ends. Tapping a tile stores the
 * rating, tells the caller and bounces the tile.
 */
@Composable
fun RatingField(rating: AddOpinionFormUI.Field.Rating, ui: AddOpinionFormUI?, index: Int, onChange: (String) -> Unit) {
    // rememberSaveable keeps the choice across recreation of the screen. The value is seeded from
    // rating.selectedRating, and 0 counts as no choice yet.
    var selectedRating by rememberSaveable { mutableIntStateOf(rating.selectedRating) }
    // The scope runs the bounce animations started from the click handlers.
    val scope = rememberCoroutineScope()

    Column {
        Text(
            text = buildLabel(rating.title, rating.isRequired),
            style = WAKTypography.headlineSmallStyle,
            modifier = Modifier
                .onGloballyPositioned(RatingPositionListener(rating))
                .fillMaxWidth()
                .skeletonGray100(Modifier.width(130.dp), padded = ui == null),
        )

        // Min and max labels share one Box, aligned to its start and end edges, so they sit at the
        // two ends of the scale.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = 12.dp),
        ) {
            Row(
                modifier = Modifier.align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                WAKImage(
                    imageUrl = ui?.ratingMinIcon.orEmpty()
                ) {}

                Spacer(modifier = Modifier.width(Paddings.small))

                WAKText(
                    text = ui?.ratingMinLabel,
                    color = WAKColors.themeColor2(),
                    style = WAKTypography.HeadlineBoldStyle,
                    modifier = Modifier.skeletonGray100(Modifier.width(50.dp), padded = ui == null)
                )
            }

            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                WAKText(
                    text = ui?.ratingMaxLabel,
                    color = WAKColors.themeColor2(),
                    style = WAKTypography.headlineBoldStyle,
                    modifier = Modifier.skeletonGray100(Modifier.width(50.dp), padded = ui == null)
                )

                Spacer(modifier = Modifier.width(Paddings.small))

                WAKImage(
                    imageUrl = ui?.ratingMaxIcon.orEmpty(),
                ) {}
            }
        }

        val analytics = LocalAnalytics.current

        // The skeleton is a full-width block 40 dp high, the same height as the tiles.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .skeletonGray100(
                    Modifier
                        .fillMaxWidth(1f)
                        .height(40.dp),
                    padded = ui == null
                )
                .padding(top = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            for (rate in 0..10) {
                // Only ratings from 1 to 10 get a tile
                if (rate > 0) {
                    // Each of the ten tiles has its own Animatable. Because the loop runs the same
                    // ten iterations each time, each remember stays tied to the same tile.
                    val animatable = remember { Animatable(0f) }

                    // The offset is the animated value times 40 dp: at -0.1 the tile sits 4 dp
                    // higher. The selected tile takes themeColor24, and its number text below
                    // switches to themeColor25.
                    Box(
                        modifier = Modifier
                            .offset(y = animatable.value * 40.dp)
                            .background(
                                if (selectedRating == rate) WAKColors.themeColor24() else WAKColors.backgroundLight(),
                                RoundedCornerShape(8.dp)
                            )
                            .weight(1f)
                            .height(40.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .clickable {
                                // form_start is sent only while no rating is chosen. If
                                // rating.selectedRating was already non-zero when the field was
                                // composed, no start event is sent from this field.
                                if (selectedRating == 0) {
                                    onOpinionFormEventStart(analytics = analytics)
                                }

                                selectedRating = rate
                                // Writing into the field object lets code holding the form model
                                // see the choice; the saveable state only drives the highlight.
                                rating.selectedRating = rate
                                // The local state is set first so the highlight does not wait on
                                // the caller. onChange then passes the field id out.
                                onChange(rating.id)

                                // Sent on every tap, including a repeated tap on the rating that
                                // is already selected.
                                onOpinionFormFilledOutEvent(
                                    fieldIndex = index,
                                    analytics = analytics
                                )

                                // Each animateTo suspends until it finishes, so the tile moves up
                                // 4 dp and then back. A quicker second tap starts a new animation
                                // on the same Animatable, which cancels the running one.
                                scope.launch {
                                    animatable.animateTo(-0.1f)
                                    animatable.animateTo(0f)
                                }
                            },
                    ) {
                        // The number text takes the opposite color pair from the tile, so it stays
                        // readable on both backgrounds.
                        WAKText(
                            text = rate.toString(),
                            modifier = Modifier.align(Alignment.Center),
                            color = if (selectedRating == rate) WAKColors.themeColor25() else WAKColors.themeColor24(),
                            style = WAKTypography.buttonBoldStyle,
                        )
                    }
                }
            }
        }

        // The error is placed under the tiles and shown only while showErrors is true.
        if (rating.showErrors.value) {
            WAKText(
                text = rating.errorMessage,
                color = WAKColors.themeColor11(),
                style = WAKTypography.captionBoldStyle,
                modifier = Modifier
                    .padding(top = Paddings.small),
            )
        }

        // Required ratings get a footnote: a colored asterisk followed by the text of
        // R.string.opinions_obligatory.
        if (rating.isRequired) {
            Text(
                modifier = Modifier
                    .padding(top = Paddings.small),
                text = buildAnnotatedString {
                    // The span copies size, weight, style and family from subtitleStyle and
                    // changes only the color, so the asterisk matches the footnote text.
                    withStyle(
                        SpanStyle(
                            color = WAKColors.themeColor11(),
                            fontSize = WAKTypography.subtitleStyle.fontSize,
                            fontWeight = WAKTypography.subtitleStyle.fontWeight,
                            fontStyle = WAKTypography.subtitleStyle.fontStyle,
                            fontFamily = WAKTypography.subtitleStyle.fontFamily,
                        )
                    ) {
                        append("* ")
                    }
                    append(stringResource(id = R.string.opinions_obligatory))
                },
                style = WAKTypography.subtitleStyle,
            )
        }
    }
}

/**
 * Multi-line text area with a length counter in its label. Analytics follow the same focus rules
 * as the single-line fields.
 */
@Composable
fun TextAreaField(area: AddOpinionFormUI.Field.TextArea, ui: AddOpinionFormUI?, index: Int) {
    // Updating this state in onValueChange is what recomposes the field, and that also refreshes
    // the counter, which reads area.value.
    var value by area.value.rememberTextFieldValue()
    // Set on the first focus only; each later loss of focus sends form_filled_out.
    var focused by remember { mutableStateOf(false) }

    Text(
        text = buildLabel(area.title, area.isRequired),
        style = WAKTypography.headlineSmallStyle,
        modifier = Modifier
            .onGloballyPositioned(TextAreaPositionListener(area))
            .fillMaxWidth()
            .skeletonGray100(padded = ui == null),
    )

    Spacer(modifier = Modifier.height(Paddings.medium))

    val analytics = LocalAnalytics.current

    // The label counts characters of area.value against maxLength, for example 42 characters with
    // a maxLength of 500 gives "42 / 500". The field starts at 3 lines and grows to 8, and with
    // singleLine false the Default IME action lets Enter insert line breaks.
    WAKTextField(
        value = value,
        onValueChange = {
            value = it
            area.value = it.text
            area.validator?.invoke()
        },
        modifier = Modifier
            .fillMaxWidth(1f)
            .skeletonGray100(padded = ui == null)
            .onFocusChanged { state ->
                if (state.hasFocus) {
                    // The first focus sends form_start; later gains of focus send nothing.
                    if (!focused) {
                        focused = true

                        onOpinionFormEventStart(analytics = analytics)
                    }
                } else if (focused) {
                    // Sent each time focus leaves after the first focus.
                    onOpinionFormFilledOutEvent(
                        fieldIndex = index,
                        analytics = analytics
                    )
                }
            },
        placeholder = area.placeholder,
        label = "${area.value.length} / ${area.maxLength}",
        singleLine = false,
        minLines = 3,
        maxLines = 8,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Default,
        ),
        error = if (area.showErrors.value) area.errorMessage else null,
    )
}

/**
 * Builds a label from the title, with a colored " *" after it for required fields. toHexString on
 * an Int needs the ExperimentalStdlibApi opt-in.
 */
@OptIn(ExperimentalStdlibApi::class)
@Composable
fun buildLabel(title: String?, required: Boolean): AnnotatedString {
    // A null title becomes an empty segment, so a required field without a title shows only " *".
    // listOfNotNull drops the second segment when the field is not required.
    val segments = listOfNotNull(
        FormattedTextUI.FormattedTextSegmentUI(
            text = title ?: "",
            attribute = null
        ),
        if (required)
            FormattedTextUI.FormattedTextSegmentUI(
                text = " *",
                attribute = FormattedTextUI.TextAttributeUI(
                    color = "#${WAKColors.themeColor11().toArgb().toHexString()}"
                )
            )
        else
            null
    ).toImmutableList()

    // The color is written as eight hex digits in ARGB order, for example an Int of 0xFF112233
    // gives "#ff112233". toAnnotatedString then styles the segments with headlineSmallStyle.
    return FormattedTextUI(segments).toAnnotatedString(WAKTypography.headlineSmallStyle)
}

internal val placeholderLambda1: @Composable () -> Unit = {
  PicPlaceholder()
}

internal val placeholderLambda2: @Composable () -> Unit = {
  PicPlaceholder()
}

internal val placeholderLambda3: @Composable () -> Unit = {
  PicPlaceholder()
}

internal val placeholderLambda4: @Composable () -> Unit = {
  PicPlaceholder()
}

internal val placeholderLambda5: @Composable () -> Unit = {
  PicPlaceholder()
}


/**
 * The analytics event for the first touch of a field of the opinion form.
 */
internal fun onOpinionFormEventStart(analytics: WAKAnalytics) =
    analytics.trackDetailedEvent("form_start", sectionNameValue = "feedbackForm", formNameValue = "feedback")

/**
 * The analytics event for a field of the opinion form left filled in; [fieldIndex] is the form's step.
 */
internal fun onOpinionFormFilledOutEvent(fieldIndex: Int, analytics: WAKAnalytics) =
    analytics.trackDetailedEvent("form_filled_out", sectionNameValue = "feedbackForm", formNameValue = "feedback", formStepValue = fieldIndex.toLong())

/**
 * A text field's state seeded with this text, as rememberTextFieldValue keeps it.
 */
@Composable
internal fun String.rememberTextFieldValue() = rememberTextFieldValue(this)
