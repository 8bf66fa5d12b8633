/*
 * Builds the map click handler that opens the map screen with the loaded salerooms, preferring
 * list results over map results.
 */
package pl.tallatix.ui.features.saleroom

import com.google.android.gms.maps.model.LatLng
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.features.map.model.MapDataUI

/**
 * If both lists are unavailable the result is empty, and an empty result means no navigation.
 */
internal fun MapLocationClick(viewModel: SaleroomsViewModel): (LatLng) -> Unit = {
    val attractions = viewModel.operationStateFlow.value.valueIfAvailable
        ?: viewModel.mapOperationStateFlow.value.valueIfAvailable
        ?: emptyList()
    if (attractions.isNotEmpty()) {
        val allAttractions = viewModel.operationStateFlow.value.valueIfAvailable
            ?: viewModel.mapOperationStateFlow.value.valueIfAvailable
            ?: emptyList()
        // Latitude and longitude stay null, so only the saleroom list is passed on.
        viewModel.navigationDispatcher.toMap(
            MapDataUI(
                latitude = null,
                longitude = null,
                salerooms = allAttractions.toImmutableList()
            )
        )
    }
}
