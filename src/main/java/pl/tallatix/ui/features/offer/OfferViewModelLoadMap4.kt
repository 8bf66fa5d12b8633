/*
 * Fetches map data for one country and coordinate pair through the view model's map use case and
 * converts it into OfferMapUI. The header fields are copied straight across, and each attraction
 * becomes an AttractionUI, collected into a persistent list inside MapDataUI. Because the
 * constructor fixes the inputs, every call repeats the same request.
 */
package pl.tallatix.ui.features.offer

import kotlinx.collections.immutable.toPersistentList

import pl.tallatix.ui.features.map.model.AttractionUI
import pl.tallatix.ui.features.map.model.MapDataUI
import pl.tallatix.ui.features.offer.map.model.OfferMapUI

// doładowuje mapę
class OfferViewModelLoadMap4(private val viewModel: OfferViewModel, private val countryId: Int, private val latitude: Double, private val longitude: Double) {
    /**
     * Fetches using the country and coordinates captured at construction, then maps the result to
     * OfferMapUI.
     */
    suspend operator fun invoke(): OfferMapUI {
        // mapujemy zewnętrzną wersję danych na wewnętrzny model UI
        val map = viewModel.mapUseCase(
            countryId,
            latitude,
            longitude,
        )
        // Attractions keep the order in which the use case returned them, because map preserves
        // order before the persistent list is built.
        return OfferMapUI(
            title = map.title,
            showMoreLabel = map.showMoreLabel,
            count = map.count,
            photoUrl = map.photoUrl,
            buttonLabel = map.buttonLabel,
            mapData = MapDataUI(
                attractions = map.attractions
                    // mapujemy zewnętrzną wersję danych na wewnętrzny model UI
                    .map {
                        // Each photo URL is converted to a string; a null photo list stays null
                        // instead of becoming empty, and all other fields are copied unchanged.
                        AttractionUI(
                            id = it.id,
                            name = it.name,
                            latitude = it.latitude,
                            longitude = it.longitude,
                            distance = it.distance,
                            label = it.label,
                            text = it.text,
                            category = it.category,
                            photoUrls = it.photoUrls?.map { url -> url.toString() },
                            iconUrl = it.iconUrl,
                        )
                    }
                    .toPersistentList(),
            ),
        )
    }
}
