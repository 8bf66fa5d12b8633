package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.snapshots.SnapshotStateMap
import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI.OpinionFilters.FilterKey

internal class FiltersLambda(
    private val opinion: OpinionExtendedUI,
    private val onChange: () -> Unit,
    private val selectionMap: SnapshotStateMap<FilterKey, Any>,
    private val `$changed`: Int,
) : Function2<Composer, Int, Unit> {
  /**
   * Calls Filters again with the same captured opinion, callback and selection map; the lowest bit
   * of `$changed` is always set.
   */
  public override fun invoke(p1: Composer, p2: Int) {
    OfferOpinionsBottomSheetKt.Filters(
        opinion,
        onChange,
        selectionMap,
        p1,
        RecomposeScopeImplKt.a(`$changed` or 1)
    )
  }
}
