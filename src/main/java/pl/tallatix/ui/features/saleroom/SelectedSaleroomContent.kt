/*
 * Holds SelectedSaleroom's arguments in a private class and forwards them when invoked as a
 * composable. The enabled flag becomes top spacing, the primary action opens details and the
 * secondary action opens sessions. Both actions receive the saleroom, which may be null.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import pl.tallatix.ui.features.saleroom.model.SaleroomUI

private class SelectedSaleroomContent(
    private val modifier: Modifier,
    private val saleroom: SaleroomUI?,
    private val isSelected: Boolean,
    private val isEnabled: Boolean,
    private val onPrimaryAction: (SaleroomUI?) -> Unit,
    private val onSecondaryAction: (SaleroomUI?) -> Unit,
) {
    /**
     * Each restart calls SelectedSaleroom with the arguments captured at construction, so it never
     * sees newer values.
     */
    @Composable
    operator fun invoke() = SelectedSaleroom(
        modifier = modifier,
        ui = saleroom,
        isSaleroomSelected = isSelected,
        addTopSpacing = isEnabled,
        onShowDetailsClick = onPrimaryAction,
        onShowSessionsClick = onSecondaryAction,
    )
}
