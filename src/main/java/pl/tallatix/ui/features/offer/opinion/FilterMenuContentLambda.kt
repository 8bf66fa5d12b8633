package pl.tallatix.ui.features.offer.opinion

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AndroidMenu_androidKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.snapshots.SnapshotStateMap
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI.OpinionFilters
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI.OpinionFilters.FilterKey
import pl.tallatix.ui.theme.WAKTypography

/**
 * Shows one menu item per filter label; picking an item stores that label's value under the
 * filter's key.
 */
internal class FilterMenuContentLambda(
    private val filters: OpinionFilters,
    private val selectionMap: SnapshotStateMap<FilterKey, Any>,
    private val onChange: () -> Unit,
    private val expanded: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
  public override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
    // Skip when the inputs are unchanged and the composer allows skipping
    if ((p3 and 0x51) == 16 && p2.r()) {
      p2.w()
    } else {
      // An empty labels list produces no items.
      for (filter in filters.labels) {
        AndroidMenu_androidKt.b(
            {
              // The menu closes before the value is stored, and onChange runs last, so it sees the
              // new value.
              expanded.value = false
              // Replaces any earlier value for this key; the stored value is the label's value,
              // not a Boolean.
              selectionMap[filters.key] = filter.value
              onChange()
            },
            null,
            false,
            null,
            null,
            ComposableLambdaKt.b(
                p2,
                -2070130026,
                { _: RowScope, composer: Composer, changed: Int ->
                  if ((changed and 0x51) == 16 && composer.r()) {
                    composer.w()
                  } else {
                    TextKt.b(filter.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, WAKTypography.captionBoldStyle(composer), composer,
                        0, 0, 65534)
                  }
                }),
            p2,
            196608,
            30)
      }
    }
  }
}
