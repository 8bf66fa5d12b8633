/*
 * Returns the view model's navigation dispatcher on every invocation.
 */
package pl.tallatix.ui.features.offer

internal class OfferViewModelLoadAheadOfTripTips1(
  private val viewModel: OfferViewModel
) {

  operator fun invoke() = viewModel.navigationDispatcher
}
