/*
 * Holds the opinion, the change callback and the shared selection map, and passes them unchanged
 * to Filters when invoked from composition.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI.OpinionFilters.FilterKey

internal class FiltersLambda(
    private val opinion: OpinionExtendedUI,
    private val onChange: () -> Unit,
    private val selectionMap: SnapshotStateMap<FilterKey, String?>,
) {
  /**
   * Draws Filters with the same captured opinion, callback and selection map.
   */
  @Composable
  operator fun invoke() {
    // Filter clicks write into this same map instance, so its contents are the current selections.
    Filters(
        opinion,
        onChange,
        selectionMap,
    )
  }
}
