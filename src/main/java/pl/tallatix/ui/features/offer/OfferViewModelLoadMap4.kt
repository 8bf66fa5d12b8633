package pl.tallatix.ui.features.offer

import kotlinx.collections.immutable.toPersistentList

import pl.tallatix.ui.features.map.model.AttractionUI
import pl.tallatix.ui.features.map.model.MapDataUI
import pl.tallatix.ui.features.offer.map.model.OfferMapUI

// doładowuje mapę
class OfferViewModelLoadMap4(private val viewModel: OfferViewModel, private val zoom: Int, private val latitude: Double, private val longitude: Double) {
    /**
     * Fetches using the zoom and coordinates captured at construction, then maps the result to
     * OfferMapUI.
     */
    suspend operator fun invoke(): OfferMapUI {
        // mapujemy zewnętrzną wersję danych na wewnętrzny model UI
        val map = viewModel.mapUseCase.repository.getMap(
            zoom,
            latitude,
            longitude,
        )
        // Label fields are copied unchanged. Only attractions are converted element by element.
        return OfferMapUI(
            src = map.src,
            showMoreLabel = map.showMoreLabel,
            collapseLabel = map.collapseLabel,
            stoppingTimeLabel = map.stoppingTimeLabel,
            distanceToHotelName = map.distanceToHotelName,
            map = MapDataUI(
                attractions = map.attractions
                    // mapujemy zewnętrzną wersję danych na wewnętrzny model UI
                    .map {
                        // Each attraction keeps every field one-to-one. An empty attractions list
                        // gives an empty persistent list, and order is preserved.
                        AttractionUI(
                            id = it.id,
                            name = it.name,
                            latitude = it.latitude,
                            longitude = it.longitude,
                            kilometers = it.kilometers,
                            distanceToHotel = it.distanceToHotel,
                            stoppingTime = it.stoppingTime,
                            categoryId = it.categoryId,
                            categoryName = it.categoryName,
                            description = it.description,
                        )
                    }
                    .toPersistentList(),
            ),
        )
    }
}
