/*
 * Renders the third and last step of the add-opinion form and sends it. The screen reads form,
 * validity, agreement and sending state from AddOpinionStepThirdViewModel flows. It draws the last
 * group of fields and the agreement list, and routes edits back through the model's onFormChanged,
 * checkAllAgreements and checkIfAllChecked. Pressing the send button does one of two things: it
 * marks the failing required fields and agreements, tracks each error and scrolls to the first
 * one, or it calls onFormSend. When the sending state turns to Success, the current form is put in
 * a Bundle and handed to the navigation dispatcher.
 */
package pl.tallatix.ui.features.opinions.add.step.third

import pl.tallatix.ui.features.orders.accent
import pl.tallatix.ui.features.orders.bodyMedium
import pl.tallatix.ui.features.orders.bodySmall
import pl.tallatix.ui.features.orders.caption
import pl.tallatix.ui.features.orders.error
import pl.tallatix.ui.features.orders.textSecondary
import androidx.compose.runtime.LaunchedEffect
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.collectFlowAsState
import java.io.Serializable
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import pl.tallatix.ui.R
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.opinions.add.OpinionFieldBox
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.widgets.Stepper
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKCheckbox
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTitleBar

/**
 * Opts in to the experimental Int.toHexString, which turns theme colors into "#aarrggbb" strings;
 * for example, opaque red 0xFFFF0000 becomes "#ffff0000".
 */
@OptIn(ExperimentalStdlibApi::class)
@Composable
fun AddOpinionStepThirdScreen(model: AddOpinionStepThirdViewModel = viewModel()) {
    val form by model.form.collectFlowAsState()
    val formValid by model.formValid.collectFlowAsState()
    val allAgreementsChecked by model.allAgreementsChecked.collectFlowAsState()
    // Stays false until the first press of the send button, so that press is possible even on an
    // invalid form and can reveal its errors. After that press the button is enabled only while
    // formValid is true. In both cases it is disabled while sending is InProgress.
    val firstValidationEventFired = remember { mutableStateOf(false) }
    val state by model.sending.collectFlowAsState()
    val errors by model.errors.collectFlowAsState()
    val analytics = LocalAnalytics.current

    // The model's errors go to WAKScreen as its list, and the content lambda supplies the
    // coroutine scope used below for scrolling.
    WAKScreen(
        topBar = {
            WAKTitleBar(title = form.steps.last(), onBackClick = { model.mainNavigationDispatcher.navigateBack() })
        }, list = errors
    ) { _, coroutineScope, _ ->
        LaunchedEffect(state) {
            // The effect restarts whenever the sending state changes, and only a Success state
            // goes on to navigate; any other state leaves the user on this screen.
            if (state !is OperationState.Success<*>) return@LaunchedEffect
            // Pass the filled-in form on to the next screen
            val currentForm = model.form.value
            // The form is read from model.form at the moment of Success, not from the value
            // captured at composition.
            val bundle = Bundle()
            // The check is made on the class itself, so every call takes the same branch.
            // Parcelable is tried first, then Serializable, and a class with neither makes the
            // effect throw instead of navigating. Both paths store the form under the key "form".
            if (Parcelable::class.java.isAssignableFrom(AddOpinionFormUI::class.java)) {
                bundle.putParcelable("form", currentForm as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(AddOpinionFormUI::class.java)) {
                    throw UnsupportedOperationException(
                        AddOpinionFormUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.putSerializable("form", currentForm as Serializable)
            }
            model.mainNavigationDispatcher.navigate(2131361794, bundle)
        }

        // Shared with the send handler, which animates it to the first field in error.
        val scrollState = rememberScrollState()
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(horizontal = Paddings.medium)
        ) {
            Spacer(Modifier.height(Paddings.medium))
            // Marks this as step 3, with form.steps passed as an array; the title bar uses the
            // last of these steps as its title.
            Stepper(step = 3, sortingArray = form.steps.toTypedArray())
            Spacer(Modifier.height(Paddings.medium))
            // Only the last group in form.fields is drawn here. Each field's validator is
            // reassigned on every recomposition, so an edit to any shown field calls
            // model.onFormChanged. index = 3 and the empty photo and rating callbacks are fixed
            // for this step.
            form.fields.last().forEach {
                Spacer(Modifier.height(24.dp))
                it.validator = { model.onFormChanged() }
                OpinionFieldBox(
                    field = it,
                    form,
                    index = 3,
                    onPhotoInfoClick = {},
                    onPhotoAddClicked = {},
                    onRatingChange = {})
            }
            Spacer(Modifier.height(Paddings.small))
            Agreements(allAgreementsChecked, model, form = form)
            Spacer(Modifier.height(Paddings.medium))
            Text(
                FormattedTextUI(
                    segments = listOf(
                        FormattedTextUI.FormattedTextSegmentUI(
                            text = "* ",
                            attribute = FormattedTextUI.TextAttributeUI(
                                null, "#" + WAKColors.error().toArgb().toHexString(), null, null, null
                            )
                        ),
                        FormattedTextUI.FormattedTextSegmentUI(
                            text = stringResource(R.string.opinion_agr_req),
                            attribute = null
                        )
                    ).toImmutableList()
                ).toAnnotatedString(WAKTypography.captionStyle),
                color = WAKColors.textSecondary(),
                style = WAKTypography.caption()
            )
            Spacer(Modifier.height(Paddings.medium))
            // For example, before the first press, with formValid false and state not InProgress,
            // (true || false) && true leaves the button enabled. After that press it is (false ||
            // false), so it stays disabled until formValid turns true.
            WAKButton(
                text = form.sendOpinionButtonText,
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    firstValidationEventFired.value = true
                    if (!formValid) {
                        // Only required fields of form.fields[2] are checked. Each gets showErrors
                        // set to the inverse of isValid(), so a field that has become valid also
                        // has its error cleared. Each field left in error is reported once, with a
                        // kind chosen by its type and a name chosen by its id; ids not listed
                        // report an empty name.
                        form.fields[2].filter { it.isRequired }.forEach {
                            it.showErrors.value = it.isValid().not()
                            if (it.showErrors.value) {
                                analytics.trackPageView(
                                    "form_error",
                                    when (it) {
                                        is AddOpinionFormUI.Field.Options -> "button_radio"
                                        is AddOpinionFormUI.Field.Photos -> "file_error"
                                        else -> "input_error"
                                    },
                                    "feedback",
                                    3L,
                                    "no_offers",
                                    it.title.toAnalyticsSlug(),
                                    when (it.id) {
                                        "photos" -> "photo"
                                        "tourDate" -> "tour_date"
                                        "1" -> "rating"
                                        "18" -> "text_area"
                                        "21" -> "group_type"
                                        "23" -> "recommendation_for"
                                        "email" -> "mail"
                                        "firstName" -> "name"
                                        else -> ""
                                    },
                                    pageTypeValue = "feedbackForm"
                                )
                            }
                        }

                        // Selects required agreements whose checkbox is still unchecked; the
                        // checkbox state lives in isLongExpanded. Agreement 126 counts only if
                        // some field in any group has photos, which is the same rule Agreements
                        // uses to list it. Each one found is reported with a name picked from its
                        // id, or an empty name for other ids.
                        form.agreements.filter {
                            if (it.isRequired && !it.isLongExpanded.value) {
                                when (it.agreementId) {
                                    126 -> {
                                        form.fields.flatten().any { field -> field.hasPhotos() }
                                    }

                                    else -> true
                                }
                            } else false
                        }.forEach {
                            analytics.trackPageView(
                                "form_error",
                                "checkbox",
                                "feedback",
                                3L,
                                "empty",
                                form.agreementRequiredErrorText.toAnalyticsSlug(),
                                when (it.agreementId) {
                                    88 -> "consent_privacy_policy"
                                    126 -> "consent_photo"
                                    else -> ""
                                },
                                pageTypeValue = "feedbackForm"
                            )
                        }

                        // Setting isTextExpanded on every agreement makes the required-error text
                        // appear under each unchecked required agreement. The view shows that text
                        // when isTextExpanded and isRequired are true and the box is not checked.
                        form.agreements.forEach { it.isTextExpanded.value = true }
                        // Scrolls to the first field of fields[2] now showing an error, using that
                        // field's touchCount value as the scroll offset in pixels. If no field is
                        // in error, nothing scrolls, even when only agreements failed.
                        form.fields[2].firstOrNull { it.showErrors.value }?.let {
                            coroutineScope.launch {
                                scrollState.animateScrollTo(it.touchCount.intValue)
                            }
                        }
                        // The click is tracked after the errors, with buttonErrorValue "error";
                        // the valid branch below sends the same event with "no_error" before
                        // calling onFormSend.
                        analytics.trackDetailedEvent(
                            "form_click",
                            formNameValue = "feedback",
                            formStepValue = 3L,
                            clickTypeValue = "button_primary",
                            clickTextValue = "wyslij",
                            clickNameValue = "",
                            sectionNameValue = "feedbackForm",
                            buttonStateValue = "active",
                            buttonErrorValue = "error"
                        )
                    } else {
                        analytics.trackDetailedEvent(
                            "form_click",
                            formNameValue = "feedback",
                            formStepValue = 3L,
                            clickTypeValue = "button_primary",
                            clickTextValue = "wyslij",
                            clickNameValue = "",
                            sectionNameValue = "feedbackForm",
                            buttonStateValue = "active",
                            buttonErrorValue = "no_error"
                        )
                        // Starts sending. Its progress arrives through model.sending, which
                        // disables the button while InProgress and triggers the LaunchedEffect
                        // navigation on Success.
                        model.onFormSend()
                    }
                },
                enabled = (firstValidationEventFired.value.not() || formValid) && state !is OperationState.InProgress
            )
            Spacer(Modifier.height(Paddings.medium))
        }
    }


}

/**
 * Draws a select-all row and one row per listed agreement. Each agreement keeps its checkbox state
 * in isLongExpanded, its short/long text choice in isShortExpanded, and whether the required error
 * may show in isTextExpanded. All three are state read during composition, so changing them
 * redraws the row. allAgreementsChecked comes from the model and is updated through
 * checkAllAgreements and checkIfAllChecked.
 */
@OptIn(ExperimentalStdlibApi::class)
@Composable
fun Agreements(
    allAgreementsChecked: Boolean, model: AddOpinionStepThirdViewModel, form: AddOpinionFormUI
) {
    // Lets the agreements take 32.dp more than the available width
    Column(Modifier.layout { measurable, constraints ->
        val placeable = measurable.measure(constraints.copy(maxWidth = 32.dp.roundToPx() + constraints.maxWidth))
        // The layout reports the widened placeable size and places it at 0,0; for example, with
        // 360.dp offered, the column may measure up to 392.dp wide.
        layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }) {
        Row {
            Spacer(modifier = Modifier.width(Paddings.small))
            // Toggling the select-all box passes the new value to model.checkAllAgreements. The
            // box itself only shows allAgreementsChecked as it was passed in.
            WAKCheckbox(checked = allAgreementsChecked, onCheckedChange = {
                model.checkAllAgreements(it)
            })
            WAKText(
                stringResource(R.string.opinion_agr_all),
                modifier = Modifier
                    .weight(1.0f)
                    .padding(top = 14.dp),
                style = WAKTypography.bodyMedium()
            )
            Spacer(modifier = Modifier.width(Paddings.medium))
        }

        // The three suffix segments are built once per composition and shared by all agreement
        // rows. The toggle labels carry the Expandable text type, with show-less in the accent
        // color and show-more in themeColor24. The click handler below toggles the text when it
        // finds an "Expandable" annotation at the tapped offset.
        val showLessSegment = FormattedTextUI.FormattedTextSegmentUI(
            text = " " + form.agreementShowLessLabel,
            attribute = FormattedTextUI.TextAttributeUI(
                null, "#" + WAKColors.accent().toArgb().toHexString(), FormattedTextUI.TextTypeUI.Expandable, null, null
            )
        )
        val showMoreSegment = FormattedTextUI.FormattedTextSegmentUI(
            text = " " + form.agreementShowMoreLabel,
            attribute = FormattedTextUI.TextAttributeUI(
                null, "#" + WAKColors.themeColor24().toArgb().toHexString(), FormattedTextUI.TextTypeUI.Expandable, null, null
            )
        )
        // Appended last, after any toggle label, to mark required agreements with a star in
        // themeColor11.
        val requiredSegment = FormattedTextUI.FormattedTextSegmentUI(
            text = " *",
            attribute = FormattedTextUI.TextAttributeUI(
                null, "#" + WAKColors.themeColor11().toArgb().toHexString(), null, null, null
            )
        )

        // Agreement 126 is only listed when some field reports hasPhotos()
        form.agreements.filter {
            // Uses the same test as the send handler's error check, so a hidden agreement 126 is
            // never reported as missing.
            when (it.agreementId) {
                126 -> {
                    form.fields.flatten().any { field -> field.hasPhotos() }
                }

                else -> true
            }
        }.forEach { agreement ->
            Row(
                Modifier
                    .onGloballyPositioned { agreement.clickCount.intValue = it.positionInRoot().y.toInt() }
                    .padding(start = Paddings.medium)
            ) {
                // The row's onGloballyPositioned writes the row's top edge in root coordinates, as
                // whole pixels, into clickCount on each placement, so the value follows scrolling
                // and layout changes.
                Spacer(modifier = Modifier.width(Paddings.small))
                // Unchecking also sets isTextExpanded, so an unchecked required agreement shows
                // its error at once. checkIfAllChecked is called after the flag changes, so the
                // select-all box can follow.
                WAKCheckbox(
                    checked = agreement.isLongExpanded.value,
                    onCheckedChange = { checked ->
                        if (!checked) agreement.isTextExpanded.value = true
                        agreement.isLongExpanded.value = checked
                        model.checkIfAllChecked()
                    },
                )
                // A fixed text wins. Otherwise the short description shows while collapsed, and
                // the long one shows once expanded or when no short one exists. For example, with
                // text null, a short description present and isShortExpanded false, the short text
                // shows; one tap on the toggle switches to the long text.
                val text = agreement.text
                    ?: if (!agreement.isShortExpanded.value && agreement.descriptionShort != null) agreement.descriptionShort else agreement.descriptionLong
                // The toggle label is added only when a short description exists, as show-less
                // when expanded, and the star follows it for required agreements. A null text
                // gives an empty annotated string, so only the checkbox shows.
                val annotatedText = text?.let {
                    FormattedTextUI(
                        it.segments + listOfNotNull(
                            if (agreement.descriptionShort != null) {
                                if (agreement.isShortExpanded.value) showLessSegment else showMoreSegment
                            } else null,
                            if (agreement.isRequired) requiredSegment else null
                        )
                    ).toAnnotatedString(WAKTypography.captionStyle)
                } ?: buildAnnotatedString { }
                Column(Modifier.weight(1.0f)) {
                    // Taps are resolved by character offset. An annotation tagged "URL" at that
                    // offset opens its item through openUrl, and one tagged "Expandable" flips
                    // isShortExpanded, which switches between short and long text on the next
                    // composition. A tap matching both runs both actions.
                    ClickableText(
                        annotatedText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = Paddings.medium),
                        style = WAKTypography.bodySmall(),
                        onClick = { offset ->
                            annotatedText.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { url ->
                                model.mainNavigationDispatcher.openUrl(url.item)
                            }
                            if (annotatedText.getStringAnnotations("Expandable", offset, offset).firstOrNull() != null) {
                                agreement.isShortExpanded.value = !agreement.isShortExpanded.value
                            }
                        }
                    )
                    // Shown for a touched required agreement that is still unchecked.
                    if (agreement.isTextExpanded.value && agreement.isRequired && !agreement.isLongExpanded.value) {
                        // isTextExpanded is turned on by unchecking this checkbox or by a failed
                        // send, and nothing here turns it off, so once shown the error goes away
                        // only when the box is checked.
                        Spacer(Modifier.height(Paddings.extraSmall))
                        WAKText(
                            form.agreementRequiredErrorText,
                            modifier = Modifier.fillMaxWidth(),
                            color = WAKColors.error(),
                            style = WAKTypography.bodySmall()
                        )
                    }
                }

                Spacer(modifier = Modifier.width(Paddings.medium))
            }
        }
    }
}
