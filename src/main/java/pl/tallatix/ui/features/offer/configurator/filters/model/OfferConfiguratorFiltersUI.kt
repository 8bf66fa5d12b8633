/*
 * Holds the data for the offer configurator's filter screen as parcelable values: two titles, six
 * filters and a sort order. Each filter carries typed label options. hasActiveFilters asks five of
 * those filters whether they offer more than one choice.
 */
package pl.tallatix.ui.features.offer.configurator.filters.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OfferConfiguratorFiltersUI(
    val title: String,
    val filtersTitle: String,
    val participants: Filter,
    val departureDate: Filter,
    val transportType: Filter,
    val departurePlace: Filter,
    val catering: Filter,
    val durations: Filter,
    val sortOrder: SortOrder
) : Parcelable {

    @Parcelize
    data class Filter(
        val label: String,
        val options: List<LabelOption>,
        val icon: String?
    ) : Parcelable {

        @Parcelize
        sealed class LabelOption(val label: String) : Parcelable {

            @Parcelize
            data class Text(val _label: String, val value: String) : LabelOption(_label)

            @Parcelize
            data class Number(val _label: String, val value: Int) : LabelOption(_label)

            @Parcelize
            data class NumberList(val _label: String, val values: List<Int>) :
                LabelOption(_label)
        }

        // True when there are several plain options, or any number list holds more than one value.
        fun hasMultiSelectOptions(): Boolean {
            // Example: three Text options return true here, but one Text plus one NumberList skips
            // this branch and falls through to the list check below.
            if (options.none { opt -> opt is LabelOption.NumberList } && options.size > 1) {
                return true
            }

            val numberLists = options.filterIsInstance<LabelOption.NumberList>()
            return numberLists.any { it.values.size > 1 }
        }
    }

    @Parcelize
    data class SortOrder(val label: String, val form: String, val options: List<Item>) : Parcelable {
        @Parcelize
        data class Item(val label: String, val value: String) : Parcelable
    }

    /**
     * Participants is not consulted here. The result is true as soon as any of the other five
     * filters reports multi-select options.
     */
    fun hasActiveFilters(): Boolean {
        return departureDate.hasMultiSelectOptions() ||
            transportType.hasMultiSelectOptions() ||
            departurePlace.hasMultiSelectOptions() ||
            catering.hasMultiSelectOptions() ||
            durations.hasMultiSelectOptions()
    }
}
