/*
 * Loads the product page's basic offer data and then starts the secondary loaders. When deep link
 * params are present and their params value is non-empty, the deep link use case resolves them
 * first, and its results are written into the view model's search state before the offer request
 * is built. The offer is then fetched using the current offer id, hash and search values, and
 * mapped to OfferBasicUI. That mapped offer feeds the share reset, tips, ski details, price check,
 * opinions, map, analytics and legal info calls, and is then returned.
 */
package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.ui.OperationState

import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.model.OfferDeepLinkParams
import pl.tallatix.ui.features.offer.model.toOfferBasicUI

// koordynuje ładowanie podstawowych danych PDP: opcjonalnie deep link, main view i wszystkie boczne loadery
class OfferViewModelLoadBasicData5(private val viewModel: OfferViewModel, private val params: OfferDeepLinkParams?, private val isConfigurator: Boolean) {
    suspend operator fun invoke(): OfferBasicUI {
        // dane z deep linka nadpisują stan wyszukiwania przed pobraniem oferty
        if (params != null && params.params.isNotEmpty()) {
            // The offer id comes from current state, not from the deep link params; the gclId
            // passed in is later read back from the result.
            val data = viewModel.deepLinkDataUseCase(
                    viewModel.offerIdState.value,
                    params.country,
                    params.region,
                    params.city,
                    params.params,
                    params.gclId,
                )
            // Each field is emitted only when non-null, so anything the deep link leaves out keeps
            // its existing state value.
            data.adults?.let { viewModel.adultsState.emit(it) }
            data.duration?.let { viewModel.durationState.emit(it) }
            data.startsAt?.let { viewModel.startsAtState.emit(it) }
            data.departureId?.let { viewModel.departureState.emit(it) }
            data.kidsAges?.let { viewModel.kidsAgesState.emit(it) }
            // This is emitted without a null check, unlike the fields above.
            viewModel.deepLinkPathState.emit(data.gclId)
        }
        // mapujemy zewnętrzną wersję danych na wewnętrzny model UI
        val basicLoad = viewModel.offerBasicUseCase.getOfferBasic(
            offerId = viewModel.offerIdState.value,
            hash = viewModel.initialHashState.value.takeIf { it.isNotEmpty() },
            adults = viewModel.adultsFlow.value,
            kidsAges = viewModel.kidsAgesFlow.value,
            duration = viewModel.durationState.value,
            startsAt = viewModel.startsAtState.value,
            departureId = viewModel.departureState.value,
        )
        // If the basic offer call throws, none of the secondary loaders below run.
        val offer = basicLoad.toOfferBasicUI()
        // uruchamiamy wszystkie boczne dane PDP niezależnie od krytycznego offer basic
        viewModel.shareState.emit(OperationState.New())
        viewModel.loadAheadOfTripTips(offer.offerTypeCountryId, offer.offerTypeRegionId, offer.offerTypeCityId)
        // For ski offers the city id is passed before the region id.
        if (offer.isOfferSki) {
            viewModel.loadSkiDetails(offer.offerTypeCityId, offer.offerTypeRegionId)
        }
        // An example: configurator entry gives "configurator" even with params; any non-null
        // params gives "direct", even when params.params was empty.
        viewModel.checkPrice(
            providerCode = offer.offerTypeProviderCode,
            hash = offer.hash,
            enterType = when {
                isConfigurator -> "configurator"
                params != null -> "direct"
                else -> "listing"
            },
        )
        viewModel.loadOpinionsExtended(offer.offerId)
        // mapa tylko gdy znamy współrzędne
        if (offer.latitude != null && offer.longitude != null) {
            viewModel.loadMap(offer.offerTypeCountryId, offer.latitude, offer.longitude)
        }
        // When offerTypeCity is null, its path segment is dropped, leaving country, region and
        // then name-offerId.html; the query joins departure date, duration, catering slug and "z-"
        // departure slug with commas.
        viewModel.analytics.trackEvent(
            "offer",
            "/oferty/${offer.offerTypeCountry.toAnalyticsSlug()}" +
                "/${offer.offerTypeRegion.toAnalyticsSlug()}" +
                (offer.offerTypeCity?.let { "/${it.toAnalyticsSlug()}" } ?: "") +
                "/${offer.offerName.toAnalyticsSlug()}-${offer.offerId}.html" +
                "?od-${offer.offerDepartureDate}," +
                "${offer.offerTypeDuration}," +
                "${offer.offerDepartureCateringName.toAnalyticsSlug()}," +
                "z-${offer.offerDepartureName.toAnalyticsSlug()}",
        )
        // Legal info is requested last, after analytics.
        viewModel.loadLegalInfo()

        return offer
    }
}
