package pl.tallatix.ui.features.opinions.add

import androidx.compose.ui.unit.times
import com.garlaro.android.arch.ui.widgets.rememberTextFieldValue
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
import androidx.compose.ui.platform.LocalDensity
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
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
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

@Composable
fun DateField(date: AddOpinionFormUI.Field.Date, ui: AddOpinionFormUI?, index: Int) {
    // Mirrors date.value in Compose state so the picker recomposes with the new value. The field
    // object alone is not observed here.
    val rememberDate = remember { mutableStateOf(date.value) }
    // Set on the first change; an emptied date is flagged from then on.
    val errorVisible = remember { mutableStateOf(false) }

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

    // Month precision only. maxDate of today keeps future months out of the picker.
    WAKDatePicker(
        value = rememberDate.value,
        dateFormat = "yyyy-MM",
        onDateChanged = DateFieldValueChange(date, analytics, index, errorVisible, rememberDate),
        modifier = Modifier
            .fillMaxWidth(1f)
            .skeletonGray100(padded = ui == null),
        label = date.placeholder,
        maxDate = LocalDate.now(),
        supportingText = if (date.showErrors.value) date.errorMessage else null,
        enabled = true,
    )
}

@Composable
fun EmailField(email: AddOpinionFormUI.Field.Email, index: Int) {
    // Used by the IME "next" action, which moves focus to the field below.
    val focusManager = LocalFocusManager.current
    val value = rememberTextFieldValue(email.value)
    // Armed by the first focus change, so no error shows before the field was touched.
    val errorVisible = remember { mutableStateOf(false) }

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
        value = value.value,
        onValueChange = EmailFieldValueChange(email, value),
        modifier = Modifier
            .fillMaxWidth(1f)
            .onFocusChanged(EmailFieldFocusChange(email, analytics, index, errorVisible)),
        placeholder = email.placeholder,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(
            onNext = EmailFieldNextAction(focusManager)
        ),
        error = if (email.showErrors.value) {
            // An empty address shows the remote-config "no email" text instead of the field's own
            // error message.
            if (email.value.isEmpty())
                RemoteConfigKeys.loginNoEmailMessage
            else
                email.errorMessage
        } else null,
    )
}

@Composable
fun InputField(input: AddOpinionFormUI.Field.Input, index: Int) {
    val focusManager = LocalFocusManager.current
    // Local TextFieldValue keeps the cursor and selection. Only the plain text is copied back to
    // input.value on each change.
    val value = rememberTextFieldValue(input.value)
    val errorVisible = remember { mutableStateOf(false) }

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
        value = value.value,
        onValueChange = InputFieldValueChange(input, value),
        modifier = Modifier
            .fillMaxWidth(1f)
            .onFocusChanged(InputFieldFocusChange(input, analytics, index, errorVisible)),
        placeholder = input.placeholder,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(
            onNext = InputFieldNextAction(focusManager)
        ),
        error = if (input.showErrors.value) input.errorMessage else null,
    )
}

/**
 * Dispatches on the field subtype. Any subtype not listed renders nothing. onRatingChange defaults
 * to a no-op, so callers without a rating field can omit it.
 */
@Composable
fun OpinionFieldBox(
    field: AddOpinionFormUI.Field,
    ui: AddOpinionFormUI?,
    index: Int,
    onPhotoInfoClick: () -> Unit,
    onPhotoAddClicked: () -> Unit,
    onRatingChange: (String) -> Unit = {},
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

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OptionsField(options: AddOpinionFormUI.Field.Options, index: Int) {
    // Set by the first tap, after which every change is validated.
    val touched = remember { mutableStateOf(false) }

    Text(
        text = buildLabel(options.title, options.isRequired),
        style = WAKTypography.headlineSmallStyle,
        modifier = Modifier
            .fillMaxWidth(1f)
            .onGloballyPositioned(OptionsFieldPositionListener(options)),
    )

    // Subtitle and its spacer are skipped entirely when null, so no gap is left.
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
        // selectedOptions is mutated in place; the chips reflect it on the next recomposition.
        options.options.forEach { option ->
            WAKChips(
                label = option,
                modifier = Modifier.padding(top = Paddings.small),
                type = WAKChipsType.Radio,
                enabled = options.selectedOptions.contains(option),
                icon = if (options.isSingleSelect) null else {
                    { Icon(painterResource(R.drawable.ic_review_chip_check), contentDescription = null) }
                },
                // Single select keeps one choice, multi select toggles the tapped option.
                onClick = OptionsFieldSelectAction(options, option, analytics, index, touched),
            )
        }
    }

    if (options.showErrors.value) {
        Spacer(modifier = Modifier.height(Paddings.small))
        WAKText(
            text = options.errorMessage,
            color = WAKColors.themeColor11(),
            style = WAKTypography.captionBoldStyle
        )
    }
}

@Composable
fun OrderNumberField(number: AddOpinionFormUI.Field.OrderNumber, ui: AddOpinionFormUI?, index: Int) {
    val isTooltipVisible = remember { mutableStateOf(false) }
    val touched = remember { mutableStateOf(false) }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // Editing state is kept locally, as in the other text fields, and the text is copied into
    // number.value on every change.
    val value = rememberTextFieldValue(number.value)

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

    WAKText(
        text = number.iconTitle,
        color = WAKColors.themeColor31(),
        style = WAKTypography.captionStyle
    )

    Spacer(modifier = Modifier.height(Paddings.small))

    val analytics = LocalAnalytics.current

    WAKTextField(
        value = value.value,
        onValueChange = OrderNumberTextChange(number, value),
        modifier = Modifier
            .fillMaxWidth(1f)
            .onFocusChanged(OrderNumberFocusListener(number, analytics, index, touched)),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next,
        ),
        error = if (number.showErrors.value) number.errorMessage else null,
        supportingText = stringResource(id = 2131951874),
        placeholder = number.placeholder,
        keyboardActions = KeyboardActions(
            onNext = OrderNumberKeyboardAction(softwareKeyboardController)
        ),
    )

    Spacer(modifier = Modifier.height(Paddings.large))

    Row(
        horizontalArrangement = Arrangement.spacedBy(Paddings.small),
    ) {
        WAKImage(
            imageUrl = ui?.infoBlueIconUrl.orEmpty(),
            modifier = Modifier.size(20.dp)
        ) {}

        WAKText(
            text = ui?.orderNumberTooltipTitle,
            color = WAKColors.themeColor24(),
            style = WAKTypography.buttonBoldStyle,
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                // Each tap toggles the tooltip, so a second tap hides it again.
                .clickable(onClick = OrderNumberToggleAction(isTooltipVisible)),
        )
    }

    if (isTooltipVisible.value) {
        Spacer(modifier = Modifier.height(Paddings.small))

        WAKText(
            text = ui?.orderNumberTooltipText,
            color = WAKColors.themeColor17(),
            style = WAKTypography.buttonBoldStyle
        )
    }
}

@Composable
fun Photo(path: String?, photos: AddOpinionFormUI.Field.Photos, ui: AddOpinionFormUI?) {
    Box(
        Modifier
            .skeletonGray100(padded = ui == null, shape = RoundedCornerShape(8.dp))
            .background(WAKColors.themeColor16(), RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .height(96.dp)
    ) {
        // A null path is an empty placeholder tile. It shows only the photo icon and has no remove
        // button.
        if (path != null) {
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
                Box(
                    Modifier
                        .background(WAKColors.themeColor25(), CircleShape)
                        .clip(CircleShape)
                        .size(32.dp)
                        // Removes by path, so the tile disappears once photos.photos no longer
                        // contains it.
                        .clickable(onClick = PhotoDeleteAction(path, photos))
                ) {
                    WAKImage(
                        imageUrl = ui?.removeIconUrl.orEmpty(),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(16.dp)
                    ) {}
                }
            }
        } else {
            WAKImage(
                imageUrl = ui?.photoIconUrl.orEmpty(),
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(24.dp)
            ) {}
        }
    }
}

@Composable
fun PhotosField(photos: AddOpinionFormUI.Field.Photos, ui: AddOpinionFormUI?, index: Int, onPhotoInfoClick: () -> Unit, onPhotoAddClicked: () -> Unit) {
    // Without photos two empty tiles are shown
    val paths: List<String?> = if (photos.photos.isEmpty())
        // One null tile per column: index 0 goes left and index 1 goes right.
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
        WAKImage(
            imageUrl = ui?.infoIconUrl.orEmpty(),
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = PhotosClickForwarder(onPhotoInfoClick))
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

    // Gray border while ui is still loading (null), accent color once loaded.
    val borderColor = if (ui == null) WAKColors.themeColor12() else WAKColors.themeColor24()
    val strokeWidth = 1.dp
    val path = Path()
    // A 4x4 px square stamped every 8 px with phase 0 gives a dashed stroke of 4 px dashes and 4
    // px gaps.
    path.addRect(Rect(Offset(0f, 0f), Size(4f, 4f)))
    // Remembered so the effect is not rebuilt on every recomposition. It keeps the path from the
    // first composition.
    val pathEffect = remember {
        PathEffect.stampedPathEffect(path, 8f, 0f, StampedPathEffectStyle.Translate)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .drawBehind(PhotosBorderDraw(with(LocalDensity.current) { strokeWidth.toPx() }, pathEffect, borderColor.value)),
    ) {
        Row(
            Modifier.fillMaxWidth(1f)
        ) {
            Column(
                Modifier
                    .weight(1f)
                    .padding(start = Paddings.medium, top = 24.dp)
            ) {
                // Even indices fill the left column and odd indices the right one. With 5 photos,
                // 0, 2 and 4 go left and 1 and 3 go right, so order runs row by row across both
                // columns.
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
                paths.filterIndexed { index, _ -> index % 2 == 1 }
                    .forEach {
                        Photo(it, photos, ui)

                        Spacer(modifier = Modifier.height(Paddings.small))
                    }
            }
        }

        // The click is logged on the tap, before onPhotoAddClicked runs, whether or not a photo is
        // added afterwards.
        WAKButton(
            text = ui?.buttonPhotoText ?: "",
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(Paddings.medium)
                .skeletonGray100(padded = ui == null),
            style = WAKButtonStyle.Secondary,
            onClick = PhotosAddClick(photos, analytics, index, onPhotoAddClicked, ui),
            enabled = photos.photos.size < 10,
        )
    }

    Spacer(modifier = Modifier.height(Paddings.small))

    // Shown only for a non-null, non-empty message.
    if (!photos.selectedPhoto.value.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(Paddings.small))

        WAKText(
            text = photos.selectedPhoto.value,
            color = WAKColors.themeColor11(),
            style = WAKTypography.captionBoldStyle
        )
    }

    WAKText(
        text = ui?.photoBottomText,
        color = WAKColors.themeColor2(),
        style = WAKTypography.captionBoldStyle,
        modifier = Modifier.skeletonGray100(padded = ui == null)
    )
}

@Composable
fun RatingField(rating: AddOpinionFormUI.Field.Rating, ui: AddOpinionFormUI?, index: Int, onChange: (String) -> Unit) {
    // Seeded from rating.selectedRating only on first composition, and 0 means nothing is chosen.
    val selectedRatingState = remember(calculation = SelectedRating(rating))
    val selectedRating = selectedRatingState.intValue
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
                    style = WAKTypography.headlineBoldStyle,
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
            // 0..10 with 0 skipped gives ten equally weighted tiles, labelled 1 to 10.
            for (rate in 0..10) {
                // Only ratings from 1 to 10 get a tile
                if (rate > 0) {
                    // remember sits inside a loop and an if. This stays stable because the rate >
                    // 0 check skips the same iteration on every composition.
                    val animatable = remember { Animatable(0f) }

                    Box(
                        modifier = Modifier
                            .offset(y = animatable.value * 40.dp)
                            .background(
                                if (selectedRating == rate) WAKColors.themeColor24() else WAKColors.themeColor16(),
                                RoundedCornerShape(8.dp)
                            )
                            .weight(1f)
                            .height(40.dp)
                            .clip(RoundedCornerShape(8.dp))
                            // Tapping the chosen tile again clears the choice. The local state is set
                            // first so the highlight does not wait on the caller; the tile then
                            // bounces.
                            .clickable(
                                onClick = RatingSelectAction(
                                    rate, rating, analytics, index, scope, onChange, selectedRatingState, animatable
                                )
                            ),
                    ) {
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

        if (rating.showErrors.value) {
            WAKText(
                text = rating.errorMessage,
                color = WAKColors.themeColor11(),
                style = WAKTypography.captionBoldStyle,
                modifier = Modifier
                    .padding(top = Paddings.small),
            )
        }

        // A required rating gets an extra "* <obligatory>" note below the tiles, with the star in
        // the error color.
        if (rating.isRequired) {
            Text(
                modifier = Modifier
                    .padding(top = Paddings.small),
                text = buildAnnotatedString {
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

@Composable
fun TextAreaField(area: AddOpinionFormUI.Field.TextArea, ui: AddOpinionFormUI?, index: Int) {
    // Editing state is kept locally, and only the text is copied into area.value on change.
    val value = rememberTextFieldValue(area.value)
    val focused = remember { mutableStateOf(false) }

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

    WAKTextField(
        value = value.value,
        onValueChange = TextAreaValueChange(area, value),
        modifier = Modifier
            .fillMaxWidth(1f)
            .skeletonGray100(padded = ui == null)
            .onFocusChanged(TextAreaFocusListener(area, analytics, index, focused)),
        placeholder = area.placeholder,
        supportingText = "${area.value.length} / ${area.maxLength}",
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
 * Opt-in needed for Int.toHexString below.
 */
@OptIn(ExperimentalStdlibApi::class)
@Composable
fun buildLabel(title: String?, required: Boolean): AnnotatedString {
    // listOfNotNull drops the star segment when the field is optional. A null title still yields
    // one empty text segment.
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

    // Formatted with the same headline style that the callers pass to Text, so the star matches
    // the title size.
    return FormattedTextUI(segments).toAnnotatedString(WAKTypography.headlineSmallStyle)
}

/**
 * Each is a top-level val created once, so every caller gets the same lambda instance.
 */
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
