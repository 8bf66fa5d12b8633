/*
 * Renders the second step of the opinion form as a Compose screen. It collects the view model's
 * form and validity flows, shows required rating fields, then optional ratings behind a "show
 * more" link, then a next button. Two pieces of local state control the layout: whether optional
 * ratings are expanded and whether next has been tapped. Tapping next either calls navigateNext on
 * the model, or marks invalid required fields of group 1, logs analytics and scrolls to the first
 * field with an error. Back navigation and every click are also logged through LocalAnalytics.
 */
package pl.tallatix.ui.features.opinions.add.step.second

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import com.garlaro.android.arch.ui.collectFlowAsState
import pl.tallatix.ui.features.opinions.add.OpinionFieldBox
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.widgets.Stepper
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTitleBar

@Composable
fun AddOpinionStepSecondScreen(
  model: AddOpinionStepSecondViewModel = viewModel(),
) {
  // Both are State objects, and the click lambdas read their .value, so a tap sees the form and
  // validity as they are at click time, not as they were at composition.
  val form = model.form.collectFlowAsState()
  val isFormValid = model.isFormValid.collectFlowAsState()
  val analytics = LocalAnalytics.current
  // Starts false and is only ever set to true in this screen. It decides whether optional ratings
  // are composed and which of the two next buttons is shown.
  var isShowedOptional = remember { mutableStateOf(false) }
  // Feeds the enabled rule !tapped || valid. Before the first tap the button is enabled even for
  // an invalid form, so that tap can reveal errors. After it, an invalid form disables the button
  // until isFormValid turns true.
  var isButtonTapped = remember { mutableStateOf(false) }

  // Indexes steps[1], so the form must carry at least two step titles or this throws.
  WAKScreen(
    topBar = {
      WAKTitleBar(
        title = form.value.steps[1],
        onBackClick = {
          analytics.trackDetailedEvent(
            eventName = "form_click",
            sectionNameValue = "feedbackForm",
            formNameValue = "feedback",
            formStepValue = 2L,
            clickTextValue = "",
            clickTypeValue = "button_secondary",
            clickNameValue = "wroc",
            buttonStateValue = "active",
            buttonErrorValue = "no_error"
          )
          model.mainNavigationDispatcher.navigateBack()
        }
      )
    },
  ) { _, coroutineScope, _ ->
    val scrollState = rememberScrollState()
    // The inner column takes all height left over by weight 1f and scrolls. This keeps the
    // non-expanded next button pinned below it and always visible.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = Paddings.c),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Column(
        modifier = Modifier
          .weight(weight = 1f)
          .verticalScroll(scrollState),
        horizontalAlignment = Alignment.Start
      ) {
        Spacer(modifier = Modifier.height(Paddings.c))
        // Step 2 is hard-coded to match formStepValue 2L in every analytics call on this screen.
        Stepper(
          step = 2,
          sortingArray = form.value.steps.toTypedArray()
        )
        Spacer(modifier = Modifier.height(40.dp))

        // Walks every field group but renders only required Rating fields; other required field
        // types fall into the empty else branch.
        form.value.fields.forEach { list ->
          list.filter { it.isRequired }.forEach {
            when (it) {
              is AddOpinionFormUI.Field.Rating -> {
                // Each rating change calls onFormChange so the model can recompute isFormValid.
                OpinionFieldBox(
                  field = it,
                  ui = form.value,
                  index = 2,
                  onPhotoInfoClick = {},
                  onPhotoAddClicked = {},
                  onRatingChange = {
                    model.onFormChange()
                  }
                )
                Spacer(modifier = Modifier.height(Paddings.d))
              }
              else -> {}
            }
          }
        }

        // The header checks only group 1 for optional fields, while the loop below renders
        // optional ratings from every group. fields must have at least two groups.
        if (form.value.fields[1].filter { !it.isRequired }.isNotEmpty()) {
          WAKText(
            text = form.value.optionalRateTitle,
            style = WAKTypography.getHeadlineSmallStyle()
          )
          WAKText(
            text = form.value.optionalRateText,
            modifier = Modifier.padding(top = Paddings.a),
            style = WAKTypography.getCaptionBoldStyle()
          )

          // The link is shown until tapped. After that it is replaced by a spacer, and the screen
          // cannot collapse back.
          if (!isShowedOptional.value) {
            WAKText(
              text = form.value.optionalRateShowMoreText,
              modifier = Modifier
                .padding(top = 23.dp)
                .clickable {
                  analytics.trackDetailedEvent(
                    eventName = "form_click",
                    sectionNameValue = "feedbackForm",
                    formNameValue = "feedback",
                    formStepValue = 2L,
                    clickTextValue = "",
                    clickTypeValue = "button_link",
                    clickNameValue = "uzupelnij_oceny_dodatkowe",
                    buttonStateValue = "active",
                    buttonErrorValue = "no_error"
                  )
                  // Flipping this recomposes the screen: optional ratings appear and the next
                  // button moves into the scrolling column.
                  isShowedOptional.value = true
                },
              color = WAKColors.themeColor24(),
              style = WAKTypography.getButtonBoldStyle()
            )
          } else {
            Spacer(modifier = Modifier.height(Paddings.large))
          }
        }

        form.value.fields.forEach { list ->
          list.filter { !it.isRequired }.forEach {
            when (it) {
              is AddOpinionFormUI.Field.Rating -> {
                // Optional ratings are not composed at all while collapsed, not merely hidden.
                if (isShowedOptional.value) {
                  OpinionFieldBox(
                    field = it,
                    ui = form.value,
                    index = 1,
                    onPhotoInfoClick = {},
                    onPhotoAddClicked = {},
                    onRatingChange = {
                      model.onFormChange()
                    }
                  )
                  Spacer(modifier = Modifier.height(Paddings.large))
                }
              }
              else -> {}
            }
          }
        }

        // In expanded mode the button sits at the end of the scroll content and shares the same
        // enabled rule as the pinned button.
        if (isShowedOptional.value) {
          NextButton(
            form.value,
            enabled = !isButtonTapped.value || isFormValid.value,
            onClick = {
              isButtonTapped.value = true
              if (isFormValid.value) {
                analytics.trackDetailedEvent(
                  eventName = "form_click",
                  sectionNameValue = "feedbackForm",
                  formNameValue = "feedback",
                  formStepValue = 2L,
                  clickTextValue = "",
                  clickTypeValue = "button_primary",
                  clickNameValue = "dalej",
                  buttonStateValue = "active",
                  buttonErrorValue = "no_error"
                )
                model.navigateNext()
              } else {
                // This branch only updates showErrors. Unlike the pinned button, it logs no
                // per-field error events and does not scroll.
                form.value.fields[1].filter { it.isRequired }.forEach {
                  it.showErrors.value = !it.isValid()
                }
                analytics.trackDetailedEvent(
                  eventName = "form_click",
                  sectionNameValue = "feedbackForm",
                  formNameValue = "feedback",
                  formStepValue = 2L,
                  clickTextValue = "",
                  clickTypeValue = "button_primary",
                  clickNameValue = "dalej",
                  buttonStateValue = "active",
                  buttonErrorValue = "error"
                )
              }
            }
          )
          Spacer(modifier = Modifier.height(Paddings.medium))
        }
      }

      // Pinned variant, used only while optional ratings are collapsed.
      if (!isShowedOptional.value) {
        Spacer(modifier = Modifier.height(Paddings.medium))
        NextButton(
          form.value,
          enabled = !isButtonTapped.value || isFormValid.value,
          onClick = {
            isButtonTapped.value = true
            if (!isFormValid.value) {
              // Only required fields of group 1 are validated. showErrors is set to false for
              // valid fields, which also clears errors left from an earlier tap.
              form.value.fields[1].filter { it.isRequired }.forEach {
                it.showErrors.value = !it.isValid()
                if (it.showErrors.value) {
                  // Maps the field type to the error-type label sent with the error event: Options
                  // becomes button_radio, Photos becomes file_error, and any other type becomes
                  // input_error.
                  val clickName = when (it) {
                    is AddOpinionFormUI.Field.Options -> "button_radio"
                    is AddOpinionFormUI.Field.Photos -> "file_error"
                    else -> "input_error"
                  }
                  val errorCode = when (it) {
                    is AddOpinionFormUI.Field.Input -> {
                      it.value
                    }
                    is AddOpinionFormUI.Field.Email -> {
                      it.value
                    }
                    is AddOpinionFormUI.Field.Photos -> {
                      it.photos.isEmpty()
                    }
                    is AddOpinionFormUI.Field.Options -> {
                      it.selectedOptions.isEmpty()
                    }
                    is AddOpinionFormUI.Field.Rating -> Unit
                    is AddOpinionFormUI.Field.Date -> {
                      it.value
                    }
                    is AddOpinionFormUI.Field.OrderNumber -> {
                      it.value
                    }
                    is AddOpinionFormUI.Field.TextArea -> {
                      it.value
                    }
                  }
                  // Maps known field ids to component labels. Any other id yields an empty string,
                  // so the event is still sent but without a component name.
                  val componentName = when {
                    it.id == "1" -> "rating"
                    it.id == "23" -> "recommendation_for"
                    it.id == "firstName" -> "name"
                    it.id == "email" -> "mail"
                    it.id == "18" -> "text_area"
                    it.id == "photos" -> "photo"
                    it.id == "21" -> "group_type"
                    it.id == "tourDate" -> "tour_date"
                    else -> ""
                  }
                  // One form_error page view is logged for each invalid field. These are logged
                  // before the single summary click event below.
                  analytics.trackPageView(
                    eventName = "form_error",
                    errorType = clickName,
                    pageTypeValue = "feedbackForm",
                    formName = "feedback",
                    formStep = 2L,
                    errorName = "no_offers",
                    errorText = componentName
                  )
                }
              }

              // Scroll to the first field that shows an error
              form.value.fields[1].find { it.showErrors.value }?.let {
                // animateScrollTo suspends, so it runs in the screen's coroutine scope. The
                // field's touchCount value is used directly as the scroll position in pixels. find
                // picks the first erroring field in list order; if none has an error, no scroll
                // happens.
                coroutineScope.launch {
                  scrollState.animateScrollTo(it.touchCount.intValue)
                }
              }

              // Logged once per failed tap, after the per-field events, with buttonErrorValue set
              // to error.
              analytics.trackDetailedEvent(
                eventName = "form_click",
                sectionNameValue = "feedbackForm",
                formNameValue = "feedback",
                formStepValue = 2L,
                clickTextValue = "",
                clickTypeValue = "button_primary",
                clickNameValue = "dalej",
                buttonStateValue = "active",
                buttonErrorValue = "error"
              )
            } else {
              analytics.trackDetailedEvent(
                eventName = "form_click",
                sectionNameValue = "feedbackForm",
                formNameValue = "feedback",
                formStepValue = 2L,
                clickTextValue = "",
                clickTypeValue = "button_primary",
                clickNameValue = "dalej",
                buttonStateValue = "active",
                buttonErrorValue = "no_error"
              )
              // Reached only when isFormValid is true at tap time, after the no_error click event
              // is logged.
              model.navigateNext()
            }
          }
        )
        Spacer(modifier = Modifier.height(Paddings.medium))
      }
    }
  }
}

/**
 * Full-width, normal-size button whose label comes from the form's buttonText. The caller supplies
 * the enabled state and the click logic.
 */
@Composable
fun NextButton(
  ui: AddOpinionFormUI,
  enabled: Boolean,
  onClick: () -> Unit
) {

  WAKButton(
    text = ui.buttonText,
    modifier = Modifier.fillMaxWidth(),
    size = WAKButtonSize.Normal,
    onClick = onClick,
    enabled = enabled
  )
}
