/*
 * Immutable model of the offer configurator's filter panel: a title and heading, six Filter groups
 * each with a label, an optional icon and typed options, and a SortOrder with its own label, form
 * and items. As data classes, instances compare by value.
 */
package pl.tallatix.domain.features.offer.configurator.filters.model

import kotlinx.collections.immutable.ImmutableList

data class OfferConfiguratorFilters(
    val title: String,
    val filtersTitle: String,
    val participants: Filter,
    val departureDate: Filter,
    val transportType: Filter,
    val departurePlace: Filter,
    val catering: Filter,
    val durations: Filter,
    val sortOrder: SortOrder
) {
    data class Filter(
        val label: String,
        val options: ImmutableList<LabelOption>,
        val icon: String?,
    ) {
        /**
         * Every option keeps its label in the sealed base, so a when over Number, Text and
         * NumberList needs no else branch and reads label without a cast.
         */
        sealed class LabelOption(val label: String) {
            data class Number(
                val _label: String,
                val value: Int,
            ) : LabelOption(_label)

            data class Text(
                val _label: String,
                val value: String,
            ) : LabelOption(_label)

            data class NumberList(
                val _label: String,
                val values: ImmutableList<Int>,
            ) : LabelOption(_label)
        }
    }

    data class SortOrder(
        val label: String,
        val form: String,
        val options: ImmutableList<Item>
    ) {
        data class Item(val label: String, val value: String)
    }

}
