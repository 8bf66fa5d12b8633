/*
 * Loads the order's map coordinates, saves them with the hotel name on the view model, then opens
 * the map.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.map.model.MapDataUI

internal suspend fun OrderDetailsViewModel.loadMapData() {
    val mapDetails = mapDetailsUseCase.getOrderMapDetails(orderNumber)
    val mapDataUI = MapDataUI(
        mapDetails.latitude,
        mapDetails.longitude,
    )
    // Falls back to an empty name when the order details hold no success value.
    mapDataUI.hotelName = details.value.successValue?.hotelName.orEmpty()
    mapData = mapDataUI
    navigationDispatcher.showMap(mapDataUI)
}
