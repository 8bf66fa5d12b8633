/*
 * Shows loading, retry and content states by delegating to the shared PlaceholderContentLoader,
 * fixing the retry label, caption text styles and medium spacing from the app theme so callers
 * supply only the operation state, retry callback and optional content.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.contentloader.ContentLoaderRetryConfig
import com.garlaro.android.arch.ui.widgets.contentloader.PlaceholderContentLoader
import pl.tallatix.ui.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTheme

/**
 * Placeholder content loader using the app's retry text, typography and spacing.
 */
@Composable
fun WAKPlaceholderContentLoader(
    state: OperationState<*>,
    onRetryLoad: () -> Unit,
    modifier: Modifier = Modifier,
    forceScroll: Boolean = false,
    content: (@Composable BoxScope.(OperationState<*>) -> Unit)? = null
) {
    // The title uses the bold caption style and the retry label the regular caption style, while
    // modifier, forceScroll and a possibly null content lambda pass through unchanged.
    PlaceholderContentLoader(
        state = state,
        retryConfig = ContentLoaderRetryConfig(
            retryLabel = stringResource(id = R.string.retry),
            retryTextStyle = WAKTheme.typography.captionStyle,
            onRetryLoad = onRetryLoad
        ),
        spacing = Paddings.medium,
        titleStyle = WAKTheme.typography.captionBoldStyle,
        modifier = modifier,
        forceScroll = forceScroll,
        content = content
    )
}
