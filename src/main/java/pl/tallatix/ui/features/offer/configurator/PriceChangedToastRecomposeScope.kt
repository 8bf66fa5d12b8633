/*
 * Wraps the toast content in AnimatedVisibility so it animates in and out as visible changes,
 * which also provides the scope the content requires.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import com.garlaro.android.arch.ui.OperationState

@Composable
internal fun PriceChangedToast(
    operationState: OperationState<*>,
    onDismiss: () -> Unit,
    visible: Boolean
): Unit = AnimatedVisibility(visible = visible) {
    PriceChangedToastContent(operationState, onDismiss)
}
