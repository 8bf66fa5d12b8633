/*
 * Wraps the shared ContentLoader widget in the app theme. The operation state, modifier,
 * visibility flags and content pass through unchanged, and the wrapper supplies the retry label,
 * typography, color and padding.
 */
package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.contentloader.ContentLoader
import com.garlaro.android.arch.ui.widgets.contentloader.ContentLoaderRetryConfig

import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography

@Composable
fun WAKContentLoader(
    operationState: OperationState<*>,
    onRetryLoad: () -> Unit,
    modifier: Modifier = Modifier,
    showContent: Boolean = false,
    showOverlay: Boolean = false,
    content: (@Composable (value: Any?) -> Unit)? = null,
) {
    // Arguments are positional, so their order must match ContentLoader's parameter list. The
    // padding is passed as the raw number inside Paddings.medium, not as a Dp.
    ContentLoader(
        operationState,
        ContentLoaderRetryConfig(
            stringResource(R.string.retry),
            WAKTypography.buttonBoldStyle,
            onRetryLoad,
        ),
        WAKColors.themeColor24(),
        Paddings.medium.value,
        WAKTypography.getButtonBoldStyle(),
        modifier,
        showContent,
        showOverlay,
        content,
    )
}
