/*
 * Retry callback that reruns the view model's checkPrice with its three stored strings, in order.
 */
package pl.tallatix.ui.features.offer

internal class OfferViewModelCheckPrice311(
  private val viewModel: OfferViewModel,
  private val value1: String,
  private val value2: String,
  private val value3: String
) : () -> Unit {

  override fun invoke() {
    viewModel.checkPrice(value1, value2, value3)
  }
}
