/*
 * Describes the JSON of the offer configurator filters response so Jackson can bind it by property
 * name, and turns it into the domain OfferConfiguratorFilters model. Data holds one block per
 * filter and Meta holds the titles. toFilters reads from both once Jackson has filled the object.
 * Each block's option list becomes a LabelOption variant chosen by its JSON value type: a string
 * gives Text, an integer gives Number, and an integer list gives NumberList. Sort order options
 * become SortOrder items instead.
 */
package pl.tallatix.data.network.api.model.offer.configurator

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.offer.configurator.filters.model.OfferConfiguratorFilters

/**
 * Root of the response; toFilters reads the filter blocks from data and the titles from meta.
 */
data class OfferConfiguratorFiltersResponse(
    @JsonProperty("data") val data: Data,
    @JsonProperty("meta") val meta: Meta,
) {
    /**
     * The seven blocks map one to one onto the domain fields of the same names in toFilters. Five
     * of them, all except participants and sortOrder, declare a nullable option list.
     */
    data class Data(
        @JsonProperty("catering") val catering: Catering,
        @JsonProperty("departureDate") val departureDate: DepartureDate,
        @JsonProperty("departurePlace") val departurePlace: DeparturePlace,
        @JsonProperty("durations") val durations: Durations,
        @JsonProperty("participants") val participants: Participants,
        @JsonProperty("transportType") val transportType: TransportType,
        @JsonProperty("sortOrder") val sortOrder: SortOrder
    ) {
        /**
         * Catering option values are integers, so toFilters builds a Number option from each
         * entry.
         */
        data class Catering(
            @JsonProperty("data") val `data`: List<Data>?,
            @JsonProperty("icon") val icon: String,
            @JsonProperty("label") val label: String,
        ) {
            data class Data(
                @JsonProperty("label") val label: String,
                @JsonProperty("value") val value: Int,
            )
        }

        /**
         * This is the only filter block whose option values are strings. An entry with label "X"
         * and value "v" becomes Text("X", "v").
         */
        data class DepartureDate(
            @JsonProperty("data") val `data`: List<Data>?,
            @JsonProperty("icon") val icon: String,
            @JsonProperty("label") val label: String,
        ) {
            data class Data(
                @JsonProperty("label") val label: String,
                @JsonProperty("value") val value: String,
            )
        }

        /**
         * Option values are integers and map to Number options, the same way as catering.
         */
        data class DeparturePlace(
            @JsonProperty("data") val `data`: List<Data>?,
            @JsonProperty("icon") val icon: String,
            @JsonProperty("label") val label: String,
        ) {
            data class Data(
                @JsonProperty("label") val label: String,
                @JsonProperty("value") val value: Int,
            )
        }

        /**
         * Has no icon field, which is why toFilters passes a null icon for durations. Each
         * option's value is an integer list, so label "A" with value [7, 10] becomes
         * NumberList("A", [7, 10]).
         */
        data class Durations(
            @JsonProperty("data") val `data`: List<Data>?,
            @JsonProperty("label") val label: String,
        ) {
            data class Data(
                @JsonProperty("label") val label: String,
                @JsonProperty("value") val value: List<Int>,
            )
        }

        /**
         * Carries no option list, so toFilters always gives the participants filter an empty
         * persistent list.
         */
        data class Participants(
            @JsonProperty("icon") val icon: String,
            @JsonProperty("label") val label: String,
        )

        /**
         * Unlike the filter blocks, data here is declared non-nullable, so toFilters maps it with
         * no empty-list fallback. form is passed to the domain model unchanged.
         */
        data class SortOrder(
            @JsonProperty("data") val `data`: List<Data>,
            @JsonProperty("label") val label: String,
            @JsonProperty("form") val form: String,
        ) {
            data class Data(
                @JsonProperty("label") val label: String,
                @JsonProperty("value") val value: String,
            )
        }

        /**
         * Integer option values, mapped to Number options like catering and departure place.
         */
        data class TransportType(
            @JsonProperty("data") val `data`: List<Data>?,
            @JsonProperty("icon") val icon: String,
            @JsonProperty("label") val label: String,
        ) {
            data class Data(
                @JsonProperty("label") val label: String,
                @JsonProperty("value") val value: Int,
            )
        }
    }

    /**
     * header.title becomes the domain title, and filtersTitle is copied under the same name.
     */
    data class Meta(
        @JsonProperty("filtersTitle") val filtersTitle: String,
        @JsonProperty("header") val header: Header,
    ) {
        data class Header(
            @JsonProperty("title") val title: String,
        )
    }

    // Maps the API response to the domain filters model; missing option lists become empty.
    fun toFilters(): OfferConfiguratorFilters {
        // Every option list goes through toImmutableList, so the domain model receives immutable
        // collections. The durations value lists are converted too, so nested lists are also
        // immutable. Options keep the order of their JSON arrays because map preserves order. No
        // field is validated here, so labels and icons arrive exactly as the response sent them.
        return OfferConfiguratorFilters(
            title = meta.header.title,
            filtersTitle = meta.filtersTitle,
            participants = OfferConfiguratorFilters.Filter(
                label = data.participants.label,
                icon = data.participants.icon,
                options = persistentListOf()
            ),
            departureDate = OfferConfiguratorFilters.Filter(
                label = data.departureDate.label,
                icon = data.departureDate.icon,
                options = (data.departureDate.data ?: emptyList()).map { item ->
                    OfferConfiguratorFilters.Filter.LabelOption.Text(item.label, item.value)
                }.toImmutableList(),
            ),
            transportType = OfferConfiguratorFilters.Filter(
                label = data.transportType.label,
                icon = data.transportType.icon,
                options = (data.transportType.data ?: emptyList()).map { item ->
                    OfferConfiguratorFilters.Filter.LabelOption.Number(item.label, item.value)
                }.toImmutableList(),
            ),
            departurePlace = OfferConfiguratorFilters.Filter(
                label = data.departurePlace.label,
                icon = data.departurePlace.icon,
                options = (data.departurePlace.data ?: emptyList()).map { item ->
                    OfferConfiguratorFilters.Filter.LabelOption.Number(item.label, item.value)
                }.toImmutableList(),
            ),
            catering = OfferConfiguratorFilters.Filter(
                label = data.catering.label,
                icon = data.catering.icon,
                options = (data.catering.data ?: emptyList()).map { item ->
                    OfferConfiguratorFilters.Filter.LabelOption.Number(item.label, item.value)
                }.toImmutableList(),
            ),
            durations = OfferConfiguratorFilters.Filter(
                label = data.durations.label,
                icon = null,
                options = (data.durations.data ?: emptyList()).map { item ->
                    OfferConfiguratorFilters.Filter.LabelOption.NumberList(item.label, item.value.toImmutableList())
                }.toImmutableList(),
            ),
            sortOrder = OfferConfiguratorFilters.SortOrder(
                label = data.sortOrder.label,
                form = data.sortOrder.form,
                options = data.sortOrder.data.map { item ->
                    OfferConfiguratorFilters.SortOrder.Item(
                        label = item.label,
                        value = item.value,
                    )
                }.toImmutableList(),
            ),
        )
    }
}
