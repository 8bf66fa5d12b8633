/*
 * Fetches an alternative variant for an offer that can no longer be booked as configured, and
 * turns the use case result into the configurator UI model. It reports an "unavailable_offer" page
 * view named after how the returned variant differs from the current departure, catering and date.
 * It then finishes the view model's transaction, if any, before returning. It suspends, and it
 * reads the adult and child flows at call time.
 */
package pl.tallatix.ui.features.offer

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI
import pl.tallatix.ui.features.offer.configurator.variants.model.toOfferConfiguratorVariantUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.utils.parseIsoDate

internal class OfferViewModelCheckAlternativeVariants14(
  private val viewModel: OfferViewModel,
  private val offerUi: OfferBasicUI
) {

  suspend operator fun invoke(): OfferConfiguratorVariantUI {
    val (offerConfigurationVariant) = viewModel.checkAlternativeVariantUseCase(
      viewModel.offerIdState.value, offerUi.offerTypeProviderCode, offerUi.hash,
      offerUi.offerDepartureDate, offerUi.offerDepartureCateringId, offerUi.offerTypeDuration,
      offerUi.mapTransportTypeId, offerUi.offerDepartureId,
      viewModel.adultsFlow.value, viewModel.kidsAgesFlow.value,
      RemoteConfigKeys.getAlternativeFlag(),
      offerUi.offerId, offerUi.offerTypeProviderId, offerUi.offerTypeId
    )
    val result = offerConfigurationVariant.toOfferConfiguratorVariantUI()
    // Days counts whole days from the start of today to the start of the departure date, so a
    // check on the 7th for a departure on the 10th gives 3 and a past departure gives a negative
    // number. Participants are written as the adult count and the child count, so two adults and
    // one child give "a:_2_c:_1".
    viewModel.analytics.trackPageView(
      "pdp_error",
      errorType = "unavailable_offer",
      errorName = result.resolveAlternativeType(
        offerUi.offerDepartureId,
        offerUi.offerDepartureCateringId,
        offerUi.offerDepartureDate
      ).analyticsValue(),
      days = ChronoUnit.DAYS.between(
        LocalDate.now().atStartOfDay(),
        offerUi.offerDepartureDate.parseIsoDate().atStartOfDay()
      ).toInt(),
      participantsTextValue = "a:_" + viewModel.adultsFlow.value + "_c:_" + viewModel.kidsAgesFlow.value.size,
      pageTypeValue = "offer",
      destinationValue = offerUi.offerName.toAnalyticsSlug(),
      boardValue = offerUi.offerTypeRegion.toAnalyticsSlug(),
      departureValue = offerUi.offerTypeCity.orEmpty().toAnalyticsSlug(),
      tourOperatorValue = offerUi.offerTypeProviderName,
      offerTypeValue = "offer",
      layerValue = offerUi.offerTypeCountry.toAnalyticsSlug()
    )
    viewModel.transaction?.finish()
    return result
  }
}
