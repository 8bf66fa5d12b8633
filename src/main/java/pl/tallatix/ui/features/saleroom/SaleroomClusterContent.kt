/*
 * Builds the map's marker content from one saleroom list. A map effect is keyed on that list, and
 * the clustering's click handlers get the same list along with the view model, scope,
 * selected-saleroom state and screen states. It is invoked inside the map's content block.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.clustering.Clustering
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.features.saleroom.model.SaleroomUI

internal class SaleroomClusterContent(
  private val items: ImmutableList<SaleroomUI>?,
  private val viewModel: SaleroomsViewModel,
  private val scope: CoroutineScope,
  private val selectedUi: MutableState<SaleroomUI?>,
  private val screenStates: AppScreenStates,
) {
  @Composable
  operator fun invoke() {
    // Keyed on items, so the effect runs again whenever the list instance changes.
    MapEffect(
      key1 = items,
      block = SaleroomMapEffect(
        list = items,
      ),
    )
    // A null list shows no markers, while the handlers still get the nullable list to decide
    // whether a tap does anything.
    Clustering(
      items = items.orEmpty(),
      onClusterClick = ClusterClickHandler(
        items = items,
        viewModel = viewModel,
      ),
      onClusterItemClick = SaleroomSelectionHandler(
        items = items,
        scope = scope,
        selectedUi = selectedUi,
        screenStates = screenStates,
      ),
      clusterItemContent = { },
    )
  }
}
