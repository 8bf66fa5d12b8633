package pl.tallatix.ui.features.main

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * Wrapper that passes its arguments unchanged, in the same order, to Toolbar.
 */
@Composable
internal fun ToolbarBlock(
    onClick: () -> Unit,
    scrollState: ScrollState,
    systemUiController: SystemUiController,
) {
    Toolbar(
        onClick,
        scrollState,
        systemUiController,
    )
}
