/*
 * Returns the view model's error details provider on every invocation.
 */
package pl.tallatix.ui.features.offer

internal class OfferViewModelLoadBasicData3(
  private val viewModel: OfferViewModel
) {

  operator fun invoke() = viewModel.errorDetailsProvider
}
