/*
 * Forwards the click callback, scroll state and system UI controller unchanged, in the same order,
 * to Toolbar.
 */
package pl.tallatix.ui.features.main

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import com.google.accompanist.systemuicontroller.SystemUiController

@Composable
private fun ToolbarBlock(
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
