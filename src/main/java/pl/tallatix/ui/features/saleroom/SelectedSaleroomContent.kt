package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import pl.tallatix.ui.features.saleroom.model.SaleroomUI

private class SelectedSaleroomContent(
    private val modifier: Modifier,
    private val saleroom: SaleroomUI?,
    private val isSelected: Boolean,
    private val isEnabled: Boolean,
    private val onPrimaryAction: (SaleroomUI) -> Unit,
    private val onSecondaryAction: (SaleroomUI) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * Each restart calls SelectedSaleroom with the arguments captured at construction, so it never
     * sees newer values. The incoming changed value is ignored and the stored flags get bit 0 set.
     */
    override fun invoke(composer: Composer, changed: Int) = SelectedSaleroom(
        modifier = modifier,
        saleroom = saleroom,
        isSelected = isSelected,
        isEnabled = isEnabled,
        onPrimaryAction = onPrimaryAction,
        onSecondaryAction = onSecondaryAction,
        composer = composer,
        changedFlags = updateChangedFlags(changedFlags or 1),
        defaultFlags = defaultFlags
    )
}
