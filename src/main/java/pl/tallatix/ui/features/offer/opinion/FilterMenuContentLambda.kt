/*
 * Draws one dropdown item for each label of a filter. Picking an item closes the menu, stores that
 * label's value under the filter's key in the shared selection map and calls onChange. This
 * completes the choice after FilterItemClickLambda has only opened the menu for a labelled filter.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI.OpinionFilters
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI.OpinionFilters.FilterKey
import pl.tallatix.ui.theme.WAKTypography

internal class FilterMenuContentLambda(
    private val filters: OpinionFilters,
    private val selectionMap: SnapshotStateMap<FilterKey, String?>,
    private val onChange: () -> Unit,
    private val expanded: MutableState<Boolean>,
) {
  @Composable
  operator fun ColumnScope.invoke() {
      for (filter in filters.labels) {
        DropdownMenuItem(
            onClick = {
              expanded.value = false
              // Replaces any earlier value for this key; the stored value is the label's value.
              selectionMap[filters.key] = filter.value
              onChange()
            },
        ) {
          // The item shows the human label, while the map keeps the label's value.
          Text(filter.label, style = WAKTypography.captionBoldStyle)
        }
      }
  }
}
