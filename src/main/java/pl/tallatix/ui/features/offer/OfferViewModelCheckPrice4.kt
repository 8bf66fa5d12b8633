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
      offer = viewModel.basicState.value.successValue as OfferBasicUI,
      price = result.price,
      index = OfferFragmentArgs.fromSavedStateHandle(viewModel.savedStateHandle).params?.indexOnList ?: 0,
      listName = OfferFragmentArgs.fromSavedStateHandle(viewModel.savedStateHandle).params?.listingName ?: "",
      boards = OfferFragmentArgs.fromSavedStateHandle(viewModel.savedStateHandle).params?.listingVariants?.toList()
        ?: listOf(),
      filterType = OfferFragmentArgs.fromSavedStateHandle(viewModel.savedStateHandle).params?.listingPrice ?: 0,
      enterType = value3,
      check = result,
      adults = viewModel.adultsFlow.value,
      children = viewModel.kidsAgesFlow.value.size,
      hasReservationService = result.price + (viewModel.productsHelper.countState.value?.price
        ?: 0) + viewModel.productsHelper.items.sumOf { item ->
        item.second?.price ?: 0
      } + (viewModel.productsHelper.pendingState.value?.price ?: 0) + (viewModel.productsHelper.selectedState.value
        ?.price ?: 0)
    )
    // The view-offer event is sent only when basicFlow holds a success value.
    viewModel.basicFlow.value.successValue?.let {
      WAKTracking.trackViewOffer(
        adults = viewModel.adultsFlow.value,
        kidsAges = viewModel.kidsAgesFlow.value,
        offerProductsHelper = viewModel.productsHelper,
        at = it,
        offerCheck = result
      )
    }
    // Finished after both tracking calls.
    viewModel.transaction?.finish()
    return result
  }
}
