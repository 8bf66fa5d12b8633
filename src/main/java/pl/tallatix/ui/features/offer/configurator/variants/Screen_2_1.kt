/*
 * Handles the choice of a sort order: only a choice different from the current one updates the
 * view model and sets the shared visibility flag to true.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import pl.tallatix.ui.features.offer.configurator.filters.model.OfferConfiguratorFiltersUI

internal class `Screen_2_1`(
    private val `$viewModel`: OfferConfiguratorVariantsViewModel,
    private val `$selectedSortState`: State<OfferConfiguratorFiltersUI.SortOrder.Item?>,
    private val `$sheetVisibleState`: MutableState<Boolean>,
) : Function1<OfferConfiguratorFiltersUI.SortOrder.Item, Unit> {
  public override fun invoke(item: OfferConfiguratorFiltersUI.SortOrder.Item) {
    // Choosing the item that is already selected does nothing, so the flag stays as it was.
    if (`$selectedSortState`.value != item) {
      `$viewModel`.setSortType(item)
      `$sheetVisibleState`.value = true
    }
  }
}
