package pl.tallatix.ui.features.offer

import pl.tallatix.ui.analytics.WAKTracking
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.features.offer.price.model.toOfferCheckUI

internal class OfferViewModelCheckPrice4(
  private val viewModel: OfferViewModel,
  private val value1: String,
  private val value2: String,
  private val value3: String
) {

  suspend operator fun invoke(): OfferCheckUI {
    // The traveller counts are read when the call is made, so the result matches the current
    // selection.
    val result =
      viewModel.checkOfferPriceUseCase.checkPrice(value1, value2, viewModel.adultsFlow.value, viewModel.kidsAgesFlow.value).toOfferCheckUI()
    viewModel.analytics.trackOfferPrice(
      offerId = viewModel.offerIdState.value,
      offerBasic = viewModel.basicState.value.successValue as OfferBasicUI,
      price = result.totalPrice ?: 0,
      index = OfferFragmentArgs.fromSavedStateHandle(viewModel.savedStateHandle).params?.indexOnList ?: 0,
      listingSortingLabel = OfferFragmentArgs.fromSavedStateHandle(viewModel.savedStateHandle).params?.listingName ?: "",
      listingFilters = OfferFragmentArgs.fromSavedStateHandle(viewModel.savedStateHandle).params?.listingVariants?.toList()
        ?: listOf(),
      listingPrices = OfferFragmentArgs.fromSavedStateHandle(viewModel.savedStateHandle).params?.listingPrice ?: 0,
      checksum = value3,
      numberOfAdults = viewModel.adultsFlow.value,
      numberOfChildren = viewModel.kidsAgesFlow.value.size,
      unveilTotal = (result.totalPrice ?: 0) + (viewModel.productsHelper.getCountState().value?.price
        ?: 0) + viewModel.productsHelper.getItems().sumOf { item ->
        item.second?.price ?: 0
      } + (viewModel.productsHelper.getPendingState().value?.price ?: 0) + (viewModel.productsHelper.getSelectedState().value
        ?.price ?: 0)
    )
    // The view-offer event is sent only when basicFlow holds a success value.
    viewModel.basicFlow.value.successValue?.let {
      WAKTracking.trackViewOffer(
        numberOfAdults = viewModel.adultsFlow.value,
        kids = viewModel.kidsAgesFlow.value,
        offerConfiguratorProductsHelper = viewModel.productsHelper,
        offerBasicUI = it,
        offerCheckUI = result
      )
    }
    // Finished after both tracking calls.
    viewModel.transaction?.finish()
    return result
  }
}
