package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI.OpinionFilters
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI.OpinionFilters.FilterKey

/**
 * Supplies the initial expanded state: labelled filters always start closed, and a missing
 * entry also yields false.
 */
internal class DropDownExpandedLambda(
    private val filters: OpinionFilters,
    private val selectionMap: SnapshotStateMap<FilterKey, String?>,
) : Function0<Any> {
  // Only filters without labels take their initial state from the selection map
  public override fun invoke(): Any = mutableStateOf(
      if (filters.labels.isEmpty()) selectionMap[filters.key] != null
      else false)
}
