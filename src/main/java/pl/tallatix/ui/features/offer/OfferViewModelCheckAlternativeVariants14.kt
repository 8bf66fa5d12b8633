package pl.tallatix.ui.features.offer

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI
import pl.tallatix.ui.features.offer.configurator.variants.model.toOfferConfiguratorVariantUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.utils.parseIsoDate

/**
 * Loads an alternative variant when the original offer is unavailable, records an error page view,
 * and closes the pending transaction.
 */
internal class OfferViewModelCheckAlternativeVariants14(
  private val viewModel: OfferViewModel,
  private val offerUi: OfferBasicUI
) {

  suspend operator fun invoke(): OfferConfiguratorVariantUI {
    // Only the first destructured component is used.
    val (offerConfigurationVariant) = viewModel.checkAlternativeVariantUseCase.check(
      offerUi.id, offerUi.hash, offerUi.duration,
      offerUi.adults, offerUi.kids, offerUi.countryCode, offerUi.departureDate,
      offerUi.nights, offerUi.rooms, offerUi.stars, offerUi.meals,
      viewModel.adultsFlow.value, viewModel.kidsAgesFlow.value,
      RemoteConfigKeys.getAlternativeFlag()
    )
    val result = offerConfigurationVariant.toOfferConfiguratorVariantUI()
    viewModel.analytics.trackPageViewDefaults(
      "pdp_error",
      errorType = "unavailable_offer",
      collection = result.resolveAlternativeType(
        offerUi.nights,
        offerUi.rooms,
        offerUi.departureDate
      ).slug,
      daysToDeparture = ChronoUnit.DAYS.between(
        LocalDate.now().atStartOfDay(),
        offerUi.departureDate.parseIsoDate().atStartOfDay()
      ).toInt(),
      travelerDetails = "a:_" + viewModel.adultsFlow.value + "_c:_" + viewModel.kidsAgesFlow.value.size,
      pageCategory = "offer",
      hotel = offerUi.hotelName.toAnalyticsSlug(),
      regionName = offerUi.regionName.toAnalyticsSlug(),
      resortName = offerUi.resortName.toAnalyticsSlug(),
      operator = offerUi.providerName,
      template = "offer",
      countryCode = offerUi.countryName.toAnalyticsSlug()
    )
    // Finished only after tracking, and skipped when no transaction exists.
    viewModel.transaction?.finish()
    return result
  }
}
