/*
 * Handles a click on one opinion filter. A filter with labels only opens its menu. A filter
 * without labels flips its entry in the shared selection map between "true" and null, flips the
 * expanded flag and calls onChange. After that, a click on the Sort, Date or TravellerType key
 * sends one analytics click event whose click name depends on the key.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.snapshots.SnapshotStateMap
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI.OpinionFilters
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI.OpinionFilters.FilterKey

internal class FilterItemClickLambda(
    private val filters: OpinionFilters,
    private val selectionMap: SnapshotStateMap<FilterKey, String?>,
    private val onChange: () -> Unit,
    private val analytics: WAKAnalytics,
    private val section: String,
    private val expanded: androidx.compose.runtime.MutableState<Boolean>,
) : Function0<Unit> {
  public override fun invoke() {
    // For a labelled filter, the menu item handler picks the value, so this click only opens the
    // menu and skips onChange.
    if (filters.labels.isNotEmpty()) {
      expanded.value = true
    } else {
      // Filters without labels act as toggles
      selectionMap[filters.key] = if (selectionMap[filters.key] == null) true.toString() else null
      // A missing entry counts as off, so the first click stores "true".
      expanded.value = !expanded.value
      onChange()
    }
    when (filters.key) {
      FilterKey.Sort,
      FilterKey.Date,
      FilterKey.TravellerType
      ->  analytics.trackDetailedEvent(
          "pdp_click",
          sectionNameValue = "pdp_opinions_section",
          layerNameValue = section.toAnalyticsSlug(),
          clickTypeValue = "pdp:_opinion_layer",
          clickTextValue = "drop_down_list",
          clickNameValue = if (filters.key == FilterKey.Sort) "sort"
            else if (filters.key == FilterKey.Date) "czas_podrozy"
            else "typ_podrozujacego",
          pageTypeValue = "offer",
          buttonStateValue = "active"
      )

      // Clicks on UserType and Photo send no analytics event.
      FilterKey.UserType,
      FilterKey.Photo -> {}}
  }
}
