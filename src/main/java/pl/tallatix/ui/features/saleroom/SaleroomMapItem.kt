/*
 * Lazy-list item that shows the salerooms on a Google map. On each composition it picks the list
 * to show from the live or the cached operation state. It then builds the map with the current
 * camera, properties and UI settings, and puts the clustered markers inside it. Taps on empty map
 * areas go to MapLocationClick, and cluster and marker taps go through the handlers created in
 * SaleroomClusterContent.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.features.saleroom.model.SaleroomUI

internal class SaleroomMapItem(
  private val cameraPositionState: CameraPositionState,
  private val saleroomsState: State<OperationState<ImmutableList<SaleroomUI>>>,
  private val cachedSaleroomsState: State<OperationState<ImmutableList<SaleroomUI>>>,
  private val mapProperties: MutableState<MapProperties>,
  private val mapUiSettings: MutableState<MapUiSettings>,
  private val viewModel: SaleroomsViewModel,
  private val scope: CoroutineScope,
  private val selectedUi: MutableState<SaleroomUI?>,
  private val screenStates: AppScreenStates,
) {
  @Composable
  operator fun LazyItemScope.invoke() {
    Column(modifier = Modifier.fillMaxWidth()) {
      // A lazy column gives unbounded height, so the fixed 320dp box bounds the map, which then
      // fills it.
      Box(modifier = Modifier.fillMaxWidth().height(320.dp)) {
        // A state that is still New shows the salerooms of the second state instead
        val items = if (saleroomsState.value is OperationState.New) {
          cachedSaleroomsState.value.valueIfAvailable
        } else {
          saleroomsState.value.valueIfAvailable
        }
        // Both state values are read above, so a new list recomposes this block and rebuilds the
        // map content with its handlers.
        GoogleMap(
          modifier = Modifier.fillMaxSize(),
          cameraPositionState = cameraPositionState,
          properties = mapProperties.value,
          uiSettings = mapUiSettings.value,
          onMapClick = MapLocationClick(viewModel),
          content = {
            SaleroomClusterContent(
              items = items,
              viewModel = viewModel,
              scope = scope,
              selectedUi = selectedUi,
              screenStates = screenStates,
            )()
          },
        )
      }
      // Leaves a 12dp gap below the map before the next list item.
      Spacer(modifier = Modifier.height(12.dp))
    }
  }
}
