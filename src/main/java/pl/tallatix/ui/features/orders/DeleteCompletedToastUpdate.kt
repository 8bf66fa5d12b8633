/*
 * Keeps the toast's arguments so a later composition can show DeleteCompletedToast again with the
 * same values.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class DeleteCompletedToastUpdate(
    private val modifier: Modifier,
    private val message: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean
) {
    /**
     * Shows the delete toast again with the captured arguments.
     */
    @Composable
    operator fun invoke() {
        // Argument order differs from the constructor: enabled and onClick precede message.
        DeleteCompletedToast(
            modifier,
            enabled,
            onClick,
            message
        )
    }
}
