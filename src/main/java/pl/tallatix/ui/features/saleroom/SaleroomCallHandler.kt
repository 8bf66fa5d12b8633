/*
 * Forwards a tapped phone number unchanged to the view model's call action.
 */
package pl.tallatix.ui.features.saleroom

internal class SaleroomCallHandler(
  private val viewModel: SaleroomsViewModel,
) : (String) -> Unit {
  override fun invoke(phoneNumber: String) {
    viewModel.makeCall(phoneNumber)
  }
}
