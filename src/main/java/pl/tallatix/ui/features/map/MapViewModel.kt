/*
 * Reads the map argument from SavedStateHandle and computes the initial camera bounds once, in
 * init. The bounds are published through a StateFlow that starts as null. It stays null when the
 * data has neither salerooms nor attractions. Salerooms take priority; otherwise the bounds come
 * from the first attraction.
 */
package pl.tallatix.ui.features.map

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.map.model.MapDataUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@HiltViewModel
class MapViewModel @Inject constructor(
    state: SavedStateHandle,
    val navigationDispatcher: MainNavigationDispatcher
) : ViewModel() {

    /**
     * This throws during construction if the "map" argument is missing or null.
     */
    val mapData: MapDataUI = MapFragmentArgs.fromSavedStateHandle(state).map

    private val mutableState = MutableStateFlow<LatLngBounds?>(null)

    val state = mutableState.asStateFlow()

    init {
        if (mapData.attractions.isNotEmpty() || mapData.salerooms.isNotEmpty()) {

            val boundsBuilder = LatLngBounds.Builder()

            if (mapData.salerooms.isNotEmpty()) {

                // Every saleroom is included. A single saleroom yields bounds collapsed to one
                // point.
                mapData.salerooms.forEach { saleroom ->
                    boundsBuilder.include(
                        LatLng(
                            saleroom.latitude,
                            saleroom.longitude
                        )
                    )
                }
            } else {
                val attraction = mapData.attractions.first()

                // The first attraction is reflected through the map centre, so the two points span
                // a box centred on it. Example: centre (52.0, 21.0) and attraction (52.1, 21.2)
                // give (51.9, 20.8). A null centre coordinate falls back to 0.0, which negates the
                // attraction's value.
                val northEastLatitude = (mapData.latitude ?: 0.0) * 2 - attraction.latitude
                val northEastLongitude = (mapData.longitude ?: 0.0) * 2 - attraction.longitude

                boundsBuilder.include(
                    LatLng(
                        mapData.attractions.first().latitude,
                        mapData.attractions.first().longitude
                    )
                )

                boundsBuilder.include(
                    LatLng(
                        northEastLatitude,
                        northEastLongitude
                    )
                )
            }


            viewModelScope.launch {

                // The emit runs in a coroutine, so collectors may first see the initial null
                // before these bounds.
                mutableState.emit(boundsBuilder.build())
            }
        }
    }
}
