/*
 * On invoke, passes the held saleroom's phone to the link callback; a null saleroom throws.
 */
package pl.tallatix.ui.features.saleroom

import pl.tallatix.ui.features.saleroom.model.SaleroomUI

internal class SelectedSaleroomOnLink(private val onLinkSelected: (String) -> Unit, private val saleroom: SaleroomUI?) : () -> Unit {
    override fun invoke() = onLinkSelected(saleroom!!.phone)
}
