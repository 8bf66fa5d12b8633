/*
 * Retry callback that reruns loadAheadOfTripTips with its three stored integers, in order.
 */
package pl.tallatix.ui.features.offer

internal class OfferViewModelLoadAheadOfTripTips311(
  private val viewModel: OfferViewModel,
  private val first: Int,
  private val second: Int,
  private val third: Int
) : () -> Unit {

  override fun invoke() {
    viewModel.loadAheadOfTripTips(first, second, third)
  }
}
