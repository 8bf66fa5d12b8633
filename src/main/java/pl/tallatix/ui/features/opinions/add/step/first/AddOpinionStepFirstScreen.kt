/*
 * Renders the first step of the opinion form. It collects the form and a boolean field-state flag
 * from AddOpinionStepFirstViewModel, then draws a stepper, a hotel summary card and one
 * OpinionFieldBox for each field of the first field group, followed by a mandatory-field note and
 * a next button. Until the form loads, placeholder data and skeleton modifiers fill every slot.
 * Picked photos go to the view model. The photo info bottom sheet is opened by field callbacks and
 * closed through the screen states captured from the content lambda. The next button either
 * navigates to step two with the loaded form, or flags failing required fields, logs analytics and
 * scrolls to the first flagged field.
 */
package pl.tallatix.ui.features.opinions.add.step.first

import pl.tallatix.ui.widgets.WAKTitleBar
import androidx.compose.runtime.setValue
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.collectFlowAsState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import pl.tallatix.ui.R
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.opinions.add.OpinionFieldBox
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.rewriteUrl
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.Stepper
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKRatingStars
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText

/**
 * The opt-in is needed for Int.toHexString, which builds the colour string of the mandatory-field
 * asterisk.
 */
@OptIn(ExperimentalStdlibApi::class)
@Composable
internal fun AddOpinionStepFirstScreen(
    model: AddOpinionStepFirstViewModel = viewModel()
) {

    // Delegated state, so each read of state below sees the latest emission. A null successValue
    // means the form is not loaded yet, and every placeholder branch keys off that.
    val state: OperationState<AddOpinionFormUI> by model.formStateFlow.collectFlowAsState()
    // Kept as a State object rather than delegated, so the click lambda reads .value at click time
    // instead of a value captured at composition.
    val invalidFieldsState = model.invalidFieldsState.collectFlowAsState()
    // Stays false until the first click on the next button. Together with the flag above, it
    // decides whether the button is enabled.
    val submitted = remember { mutableStateOf(false) }
    val context = LocalContext.current

    val analytics = LocalAnalytics.current

    val photoPicker =
        rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
            analytics.trackDetailedEvent(
                eventName = "form_click",
                sectionNameValue = "feedbackForm",
                formNameValue = "feedback",
                formStepValue = 1L,
                clickTypeValue = "file",
                clickTextValue = "",
                clickNameValue = "add_photo",
                buttonStateValue = "active",
                buttonErrorValue = "no_error",
            )
            // The picker's URIs are resolved by the view model through the content resolver. The
            // analytics event above runs for every picker result, including the empty list
            // returned when the user cancels.
            model.onFilesPicked(uris, context.contentResolver)
        }

    // The title reads steps[0] and the body reads fields[0], so a loaded form needs at least one
    // step and one field group.
    // The sheet content reaches the sheet state through the states the screen content receives.
    var screenStates by remember { mutableStateOf<AppScreenStates?>(null) }
    // The top bar, sheet and content are separate lambdas. The sheet can only reach the modal
    // sheet state after content has run at least once and stored screenStates.
    WAKScreen(
        topBar = {
            WAKTitleBar(
                (state.successValue?.steps?.get(0) ?: ""),
                onBackClick = {
                    model.mainNavigationDispatcher.navigateBack()

                },
                enabled = state is OperationState.InProgress
            )
        },
        sheetContent = { coroutineScope ->
            PhotoInfoBottomSheet(
                state.successValue?.photoTooltips?.joinToString(("")) ?: ""
            ) {
                // If screenStates is still null, the safe call skips the hide and nothing happens.
                coroutineScope.launch {
                    screenStates?.modalBottomSheetState?.hide()
                }
            }
        },
        content = { _, coroutineScope, appScreenState ->
            screenStates = appScreenState

            val scrollState = rememberScrollState()
            WAKContentWithErrorHandler(
                operationState = state,
                onRetryLoad = model::loadForm,
            ) {

                // This scroll state is also used by the error path of the next button, which
                // animates it to a flagged field.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(
                            horizontal = Paddings.c
                        )
                ) {
                    Spacer(modifier = Modifier.height(Paddings.c))

                    // Step 1 marks this screen as the first step. Before loading, three empty
                    // labels with skeletons stand in for the real step names.
                    Stepper(
                        step = 1,
                        sortingArray = (state.successValue?.steps
                            ?.toTypedArray() ?: Array(3) { "" }),
                        isSkeletonActive = state.successValue == null
                    )

                    Spacer(modifier = Modifier.height(Paddings.d))

                    // Both arguments are null while loading, which makes HotelLabel draw its
                    // skeleton shapes.
                    HotelLabel(state.successValue?.objectDetails, state.successValue?.summaryLabel)

                    (state.successValue?.fields?.get(0)
                        ?: listOf(
                            AddOpinionFormUI.Field.Date("", "", true, "", ""),
                            AddOpinionFormUI.Field.TextArea("", "", true, "", "", 0, 0),
                            AddOpinionFormUI.Field.TextArea("", "", true, "", "", 0, 0),
                            AddOpinionFormUI.Field.TextArea("", "", true, "", "", 0, 0),
                            AddOpinionFormUI.Field.Photos("", "", true, "", ""),
                        )).forEach { field ->
                            Spacer(modifier = Modifier.height(24.dp))
                            // Reassigned on every recomposition. Whatever each field invokes as
                            // its validator therefore calls the view model's onFormChanged. The
                            // placeholder fields get it too.
                            field.validator = model::onFormChanged
                            // The first callback opens the photo info sheet. The second launches
                            // the picker restricted to images.
                            OpinionFieldBox(
                                field,
                                state.successValue,
                                1,
                                {
                                    coroutineScope.launch {
                                        appScreenState.modalBottomSheetState?.show()
                                    }
                                },
                                { photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
                            )
                        }
                    Spacer(modifier = Modifier.height(Paddings.medium))

                    // The asterisk is coloured with the theme colour as an 8-digit hex ARGB
                    // string. For example, opaque 0xFF112233 becomes "#ff112233".
                    Text(
                        text = FormattedTextUI(
                            listOf(
                                FormattedTextUI.FormattedTextSegmentUI(
                                    "* ",
                                    FormattedTextUI.TextAttributeUI(
                                        null,
                                        "#${WAKColors.themeColor11().toArgb().toHexString()}",
                                        null,
                                        null,
                                        null
                                    )
                                ),
                                FormattedTextUI.FormattedTextSegmentUI(
                                    stringResource(id = R.string.common_mandatory_fiels),
                                    null
                                ),
                            ).toImmutableList()
                        ).toAnnotatedString(WAKTypography.getSubtitleStyle()),
                        modifier = Modifier.skeletonGray100(
                            padded = state.successValue == null
                        ),
                        color = WAKColors.themeColor2(),
                        style = WAKTypography.getSubtitleStyle(),
                    )

                    Spacer(modifier = Modifier.height(Paddings.medium))

                    // The button is always enabled before the first click. After a click, it stays
                    // enabled only while invalidFieldsState.value is true. So with the flag false,
                    // a click disables the button until the flag turns true.
                    WAKButton(
                        text = state.successValue?.buttonText ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .skeletonGray100(
                                padded = state.successValue == null
                            ),
                        onClick = {
                            submitted.value = true
                            if (invalidFieldsState.value) {
                                // This is the success branch: the flag is true, so the click is
                                // logged without an error before navigation.
                                analytics.trackDetailedEvent(
                                    eventName = "form_click",
                                    sectionNameValue = "feedbackForm",
                                    formNameValue = "feedback",
                                    formStepValue = 1L,
                                    clickTypeValue = "button_primary",
                                    clickTextValue = "dalej",
                                    clickNameValue = "",
                                    buttonStateValue = "active",
                                    buttonErrorValue = "no_error"
                                )

                                // Reads the flow's current value directly. If the form is not in a
                                // success state, nothing navigates, though the event above has
                                // already been sent.
                                model.formStateFlow.value.successValue?.let { formData ->
                                    model.mainNavigationDispatcher.addOpinionStepSecond(formData)
                                }
                            } else {
                                // Only required fields are checked. Each one gets showErrors set
                                // to the inverse of isValid(), so fields that now pass also have
                                // their earlier errors cleared.
                                state.successValue?.fields?.get(0)?.let { fields ->
                                    fields.filter { it.isRequired }.forEach { field ->
                                        field.showErrors.value = !field.isValid()

                                        if (field.showErrors.value) {
                                            // One page-view event is sent for each required field
                                            // that fails. For example, a TextArea with id "18"
                                            // gives errorType "input_error" and errorText
                                            // "text_area", while an Options field gives
                                            // "button_radio".
                                            analytics.trackPageView(
                                                eventName = "form_error",
                                                errorType = when (field) {
                                                    is AddOpinionFormUI.Field.Options -> "button_radio"
                                                    is AddOpinionFormUI.Field.Photos -> "file_error"
                                                    else -> "input_error"
                                                },
                                                formName = "feedback",
                                                formStep = 1L,
                                                errorName = "no_offers",
                                                // Maps the form field id to its analytics name
                                                errorText = when (field.id) {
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
                                                pageTypeValue = "feedbackForm",
                                            )
                                        }
                                    }
                                }
                                // Scrolls to the first flagged field in list order, using its
                                // stored position. If no field shows errors, there is no
                                // scroll.
                                state.successValue?.fields?.get(0)
                                    ?.firstOrNull { it.showErrors.value }
                                    ?.let {
                                        // Runs in the screen's coroutine scope, so the click
                                        // handler returns without waiting for the animation.
                                        coroutineScope.launch {
                                            scrollState.animateScrollTo(it.touchCount.intValue)
                                        }
                                    }
                                // Sent on every click in this branch, even if no required field
                                // ended up flagged.
                                analytics.trackDetailedEvent(
                                    eventName = "form_click",
                                    sectionNameValue = "feedbackForm",
                                    formNameValue = "feedback",
                                    formStepValue = 1L,
                                    clickTypeValue = "button_primary",
                                    clickTextValue = "dalej",
                                    clickNameValue = "",
                                    buttonStateValue = "active",
                                    buttonErrorValue = "error"
                                )
                            }
                        },
                        enabled = !submitted.value || invalidFieldsState.value
                    )

                    Spacer(modifier = Modifier.height(Paddings.medium))
                }

            }
        },
    )
}

/**
 * Draws the bordered hotel card. A null objectDetails switches the image, labels and rating row to
 * skeleton placeholders.
 */
@Composable
private fun HotelLabel(objectDetails: AddOpinionFormUI.ObjectDetails?, summaryLabel: String?) {

    Box(
        modifier = Modifier
            .border(
                1.dp,
                color = WAKColors.themeColor14(),
                shape = RoundedCornerShape(8.dp)
            )
            .fillMaxWidth()
    ) {
        Row(modifier = Modifier.padding(Paddings.c)) {
            // A null icon becomes an empty URL, so the image shows only its skeleton background.
            WAKImage(
                imageUrl = objectDetails?.icon?.rewriteUrl(48).orEmpty(),
                modifier = Modifier
                    .skeletonGray100(
                        padded = objectDetails == null
                    )
                    .size(48.dp)
                    .clip(RoundedCornerShape(4.dp)),
                content = {},
            )

            Spacer(modifier = Modifier.width(12.dp))

            Column {
                // A null summaryLabel falls back to the localized default label. The skeleton
                // depends on objectDetails, not on the label.
                WAKText(
                    summaryLabel ?: stringResource(id = R.string.feedback_form_summary_label),
                    modifier = Modifier.skeletonGray100(
                        padded = objectDetails == null
                    ),
                    style = WAKTypography.captionBoldStyle,
                )

                Spacer(modifier = Modifier.height(2.dp))

                // The destination may be null while loading. The skeleton then applies a 128 dp
                // width so the placeholder bar has a visible size.
                WAKText(
                    objectDetails?.destination,
                    modifier = Modifier
                        .skeletonGray100(
                            conditionedModifier = Modifier.width(128.dp),
                            padded = objectDetails == null
                        ),
                    style = WAKTypography.headlineSmallStyle,
                )

                Spacer(modifier = Modifier.height(2.dp))

                // Skipped when the name is null or empty, so no blank caption line takes up
                // space.
                if (!objectDetails?.name.isNullOrEmpty()) {
                    WAKText(
                        objectDetails?.name,
                        style = WAKTypography.captionBoldStyle
                    )
                }

                // While loading, the label and stars share one 104 dp skeleton bar instead of
                // drawing their own placeholders.
                Row(
                    Modifier
                        .skeletonGray100(
                            conditionedModifier = Modifier.width(104.dp),
                            padded = objectDetails == null
                        )
                ) {
                    WAKText(
                        stringResource(id = R.string.feedback_form_opinion_about_hotel),
                        style = WAKTypography.captionBoldStyle
                    )
                    Spacer(modifier = Modifier.width(Paddings.a))
                    // A missing rating is drawn as 0f, that is, with no filled stars.
                    WAKRatingStars(
                        rating = objectDetails?.rating ?: 0f,
                    )
                }
            }
        }
    }
}
