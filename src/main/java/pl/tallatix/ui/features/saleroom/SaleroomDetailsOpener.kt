/*
 * Opens the details of the given saleroom by delegating to the view model.
 */
package pl.tallatix.ui.features.saleroom

import pl.tallatix.ui.features.saleroom.model.SaleroomUI

internal class SaleroomDetailsOpener(
  private val viewModel: SaleroomsViewModel,
) : (SaleroomUI) -> Unit {
  override fun invoke(saleroom: SaleroomUI) {
    viewModel.toDetails(saleroom)
  }
}
