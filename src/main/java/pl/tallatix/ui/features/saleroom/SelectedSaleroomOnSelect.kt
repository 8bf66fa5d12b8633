/*
 * On invoke, forwards the held saleroom to the selection callback; a null saleroom throws.
 */
package pl.tallatix.ui.features.saleroom

import pl.tallatix.ui.features.saleroom.model.SaleroomUI

internal class SelectedSaleroomOnSelect(private val onSaleroomSelected: (SaleroomUI) -> Unit, private val saleroom: SaleroomUI?) : () -> Unit {
    override fun invoke() = onSaleroomSelected(saleroom!!)
}
