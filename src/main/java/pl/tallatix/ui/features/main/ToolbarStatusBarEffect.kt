/*
 * Sets the status bar colour and icon darkness through the system UI controller when run as a
 * suspend block in a coroutine scope.
 */
package pl.tallatix.ui.features.main

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.CoroutineScope

private class ToolbarStatusBarEffect(
    private val systemUiController: SystemUiController,
    private val color: Color,
    private val darkIcons: Boolean,
) {
    public suspend fun CoroutineScope.invoke() {
        systemUiController.setStatusBarColor(color, darkIcons)
    }
}
