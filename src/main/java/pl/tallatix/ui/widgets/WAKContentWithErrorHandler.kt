/*
 * Renders either caller-supplied content or a full-screen error view, depending on an
 * OperationState. WAKContentWithErrorHandler sends Error states to ErrorBox with that state's
 * error details and hands every other state to the content lambda. ErrorBox classifies the error
 * once as a network issue or not. That single flag chooses the animation, the message color and
 * the retry label, so the three stay consistent with each other.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.domain.errors.exceptions.NetworkCommunicationException
import com.garlaro.android.arch.domain.errors.exceptions.ServerTimeout
import com.garlaro.android.arch.ui.OperationState

import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys

@Composable
fun ErrorBox(
    modifier: Modifier = Modifier,
    details: ErrorDetails,
    onRetryLoad: () -> Unit,
) {
    // Network communication and server timeout exceptions count as connectivity problems; any
    // other exception gets the generic animation, color and label.
    val isNetworkIssue =
        details.exception is NetworkCommunicationException || details.exception is ServerTimeout
    val resourceId =
        if (isNetworkIssue) {
            R.raw.lotti_no_internet_error
        } else {
            R.raw.lotti_generic_error
        }

    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(WAKColors.themeColor25()),
    ) {
        Column(
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .padding(Paddings.medium),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The composition is remembered per resource, so recomposition does not reload it.
            // While it is still loading, the delegated value is null.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(resourceId),
            )

            LottieAnimation(
                composition = composition,
                isPlaying = true,
                iterations = LottieConstants.IterateForever,
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(Paddings.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Title and message are each optional and a null one is skipped, so spacedBy only
                // puts space between the texts that are actually emitted.
                details.title?.let {
                    WAKText(
                        text = it,
                        textAlign = TextAlign.Center,
                        style = WAKTypography.getHeadlineLargeStyle(),
                    )
                }

                details.message?.let {
                    WAKText(
                        text = it,
                        color = if (isNetworkIssue) {
                            WAKColors.themeColor30()
                        } else {
                            WAKColors.themeColor31()
                        },
                        textAlign = TextAlign.Center,
                        style = WAKTypography.getButtonBoldStyle(),
                    )
                }
            }

            // The button text is the RemoteConfigKeys constant picked by the same network flag,
            // and tapping it calls the caller's retry callback directly.
            WAKButton(
                text =
                    if (isNetworkIssue) {
                        RemoteConfigKeys.NETWORK_ERROR_RETRY_LABEL
                    } else {
                        RemoteConfigKeys.GENERIC_ERROR_RETRY_LABEL
                    },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = Paddings.medium),
                onClick = onRetryLoad,
            )
        }
    }
}

/**
 * Shows content or error box (based on OperationState).
 */
@Composable
fun WAKContentWithErrorHandler(
    operationState: OperationState<*>,
    onRetryLoad: () -> Unit,
    modifier: Modifier = Modifier,
    content: (@Composable (operationState: OperationState<*>) -> Unit)? = null,
) {
    // Only OperationState.Error is intercepted. For any other state, a null content lambda means
    // nothing is drawn, and the modifier is applied only to the error view.
    when (operationState) {
        is OperationState.Error -> ErrorBox(modifier, operationState.errorDetails, onRetryLoad)
        else -> content?.invoke(operationState)
    }
}
