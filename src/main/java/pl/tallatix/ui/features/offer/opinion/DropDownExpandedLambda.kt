package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.snapshots.SnapshotStateMap
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI.OpinionFilters
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI.OpinionFilters.FilterKey

/**
 * Supplies the initial expanded state: labelled filters always start closed, and a missing or
 * non-Boolean entry also yields false.
 */
internal class DropDownExpandedLambda(
    private val filters: OpinionFilters,
    private val selectionMap: SnapshotStateMap<FilterKey, Any>,
) : Function0<Any> {
  // Only filters without labels take their initial state from the selection map
  public override fun invoke(): Any = SnapshotStateKt.h(
      if (filters.labels.isEmpty()) selectionMap[filters.key] as? Boolean ?:
      false else false)
}
