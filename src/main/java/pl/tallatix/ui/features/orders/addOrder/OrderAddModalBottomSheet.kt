/*
 * A Compose bottom sheet for a three-step add-order flow, with a header (close button and title),
 * a stepper, a body chosen by the step number, and a bottom button that decides whether the user
 * may advance. Order data comes from the value currently available in orderAddUIContent, falling
 * back to ui when that is null. Three remembered flags hold local state: whether the step boxes
 * show their agreement warning, and whether the error and success toasts are visible. The caller
 * owns step and advances it through goToNextStep, while removeToastEmailToastFlag lets the caller
 * reset the e-mail-sent state once its toast is done.
 */
package pl.tallatix.ui.features.orders.addOrder

import pl.tallatix.ui.features.orders.bottom
import pl.tallatix.ui.features.orders.regular
import pl.tallatix.ui.features.orders.section
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.garlaro.android.arch.ui.OperationState

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import pl.tallatix.R
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.common.BlueToast
import pl.tallatix.ui.features.orders.model.OrderAddUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.Stepper
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKInternetErrorToast
import pl.tallatix.ui.widgets.WAKText

@Composable
fun OrderAddModalBottomSheet(
    orderAddUIContent: OperationState<OrderAddUI?>, isEmailCodeSend: OperationState<Boolean>, ui: OrderAddUI?,
    step: Int, isLoading: Boolean, removeToastEmailToastFlag: () -> Unit,
    goToNextStep: () -> Unit, onClose: () -> Unit, onEmailSend: () -> Unit,
) {
    // Shared by the first two step boxes and the bottom button. It is set true when a step's
    // required value is missing and reset to false whenever the flow advances.
    val agreementLVisibility = remember { mutableStateOf(false) }
    val wasErrorVisible = remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()

    // Drives only the visibility of the BlueToast overlay at the bottom of the sheet.
    val wasSuccessVisible = remember { mutableStateOf(false) }

    // Shows the error toast for three seconds.
    LaunchedEffect(orderAddUIContent) {
        if (orderAddUIContent is OperationState.Error) {
            wasErrorVisible.value = true
            // The hide timer runs in the composable's own scope, not the effect's. So it keeps
            // running if orderAddUIContent changes again, and is cancelled only when the sheet
            // leaves composition.
            scope.launch {
                delay(3000)
                wasErrorVisible.value = false
            }
        }
    }

    // Shows the e-mail code toast for three seconds, then asks to clear the flag.
    LaunchedEffect(isEmailCodeSend) {
        // A null or false success value counts as not sent, so the toast is hidden at once.
        if (isEmailCodeSend.successValue == true) {
            wasSuccessVisible.value = true
            // This delay runs inside the effect itself. A new isEmailCodeSend value cancels it,
            // and then the flag-clearing callback below is never reached.
            delay(3000)
            wasSuccessVisible.value = false
            removeToastEmailToastFlag()
        } else {
            wasSuccessVisible.value = false
        }
    }

    val keyboard = LocalSoftwareKeyboardController.current
    val interactionSource = remember { MutableInteractionSource() }

    // The outer Box lets both toasts overlay the content, aligned to its bottom centre.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                IconButton(
                    onClick = onClose, modifier = Modifier.size(48.dp),
                    content = {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_close),
                            contentDescription = "Close icon",
                            tint = WAKColors.themeColor7(),
                        )
                    },
                )
                // The title falls back to ui in the same way as the body below, and shows nothing
                // if neither source has data.
                WAKText(
                    (orderAddUIContent.valueIfAvailable as OrderAddUI? ?: ui)?.topBar,
                    modifier = Modifier.align(Alignment.Center),
                    color = WAKColors.themeColor31(), style = WAKTypography.getHeadlineSmallStyle(),
                )
            }
            WAKDivider()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(interactionSource = interactionSource, indication = null) {
                        keyboard?.hide()
                    }
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
            ) {
                Spacer(modifier = Modifier.height(Paddings.regular))

                Stepper(
                    step, sortingArray = stringArrayResource(id = R.array.amantum_by_tallatix_days)
                )

                Spacer(modifier = Modifier.height(Paddings.section))
                // The same fallback is used for the title, the button text and the click checks,
                // so they all read one source.
                val orderAddUI = orderAddUIContent.valueIfAvailable as OrderAddUI? ?: ui
                if (orderAddUI != null) {
                    // Any step value outside 1 to 3 renders no body, but the stepper and button
                    // still show.
                    when (step) {
                        1 -> OrderAddFirstStepBox(
                            orderAddUI,
                            agreementLVisibility.value,
                        ) { agreementLVisibility.value = it }

                        2 -> OrderAddSecondStepBox(
                            orderAddUI, isEmailCodeSend,
                            onEmailSend, agreementLVisibility.value,
                        ) { agreementLVisibility.value = it }

                        3 -> OrderAddThirdStepBox(
                            orderAddUI,
                        )

                    }
                }
                // Takes up the leftover height so the button sits below the step content.
                Spacer(modifier = Modifier.weight(1f))
                WAKButton(
                    text = (orderAddUIContent.valueIfAvailable as OrderAddUI? ?: ui)?.buttonText ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = Paddings.regular, top = 20.dp, end = Paddings.regular, bottom = Paddings.bottom),
                    style = if (step == 3) WAKButtonStyle.Secondary else WAKButtonStyle.Primary,
                    size = WAKButtonSize.Big,
                    onClick = {
                        if (step == 1) {
                            // Step 1 may advance only once an order id exists. Otherwise the
                            // agreement warning is shown.
                            if ((orderAddUIContent.valueIfAvailable as OrderAddUI? ?: ui)?.orderId != null) {
                                agreementLVisibility.value = false
                                goToNextStep()
                            } else agreementLVisibility.value = true
                        } else if (step == 2) {
                            // Step 2 needs a non-empty SMS code. Both null and "" keep the user on
                            // this step and show the warning.
                            if ((orderAddUIContent.valueIfAvailable as OrderAddUI? ?: ui)?.orderSMSCode?.isNotEmpty() == true) {
                                agreementLVisibility.value = false
                                goToNextStep()
                            } else {
                                agreementLVisibility.value = true
                            }
                        } else {
                            // Step 3, and any other value, advances unconditionally.
                            goToNextStep()
                        }
                    },
                    enabled = !isLoading,
                )
            }
        }

        // Both conditions are required. If the state moves away from Error before the timer ends,
        // the toast disappears immediately. The type check also smart-casts the state so
        // errorDetails can be read.
        if (wasErrorVisible.value && (orderAddUIContent is OperationState.Error)) {
            WAKInternetErrorToast(
                modifier = Modifier.align(Alignment.BottomCenter),
                onCloseClick = { wasErrorVisible.value = false }, onActionClick = null,
                title = orderAddUIContent.errorDetails.title,
                message = orderAddUIContent.errorDetails.message,
            )
        }

        // Closing the toast by hand clears the caller's flag at once, matching what the timed path
        // does after three seconds.
        BlueToast(
            modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding(),
            visible = wasSuccessVisible.value,
            onCloseClick = {
                wasSuccessVisible.value = false
                removeToastEmailToastFlag()
            },
            ui = FormattedTextUI(stringResource(R.string.profile_email_code_send)),
            style = WAKTypography.getSectionTitleStyle(),
        )
    }
}
