/*
 * Click action for a saleroom's details: it flips the expanded flag, then navigates to the details
 * destination with the saleroom id under the key "id".
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import pl.tallatix.ui.features.saleroom.model.SaleroomUI

internal class SaleroomDetailsAction(
    private val model: SaleroomsViewModel,
    private val salesroom: SaleroomUI,
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        expanded.value = !expanded.value
        model.navigationDispatcher.navigate(R.id.navigateSaleroomDetails, bundleOf("id" to salesroom.id))
    }
}
