/*
 * Map effect that, each time it runs, registers a SaleroomMapCameraFitter built from the list and
 * the map as the map-loaded callback, replacing any earlier one.
 */
package pl.tallatix.ui.features.saleroom

import com.google.android.gms.maps.GoogleMap
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.features.saleroom.model.SaleroomUI

internal class SaleroomMapEffect(
  private val list: ImmutableList<SaleroomUI>?,
) : suspend (CoroutineScope, GoogleMap) -> Unit {
  override suspend fun invoke(scope: CoroutineScope, googleMap: GoogleMap) {
    googleMap.setOnMapLoadedCallback(
      SaleroomMapCameraFitter(
        list,
        googleMap,
      ),
    )
  }
}
