/*
 * Turns a participants-search JSON response, bound through Jackson annotations, into the domain
 * SearchParticipants model. The response is a list of input descriptors, each tagged with an input
 * type and carrying bounds and header text. toSearchParticipants picks the adult-count and
 * child-count entries, collects every child-age entry, and fills in any missing numeric bounds
 * with fixed defaults.
 */
package pl.tallatix.data.network.api.model.search

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.participants.model.SearchParticipants

data class SearchParticipantsResponse(
    @JsonProperty("data")
    val data: List<Data>,
    @JsonProperty("meta")
    val meta: Meta
) {
    data class Data(
        @JsonProperty("input")
        val input: Input,
        @JsonProperty("inputType")
        val inputType: InputType,
        @JsonProperty("meta")
        val meta: Meta
    ) {
        /**
         * Each constant's JsonProperty sets the JSON string that Jackson matches when reading
         * inputType.
         */
        enum class InputType {
            @JsonProperty("adultCount")
            adultCount,
            @JsonProperty("childCount")
            childCount,
            @JsonProperty("childAge")
            childAge
        }

        /**
         * The integer bounds are read for the count entries and the date strings for the child-age
         * entries; any of them may be null.
         */
        data class Input(
            @JsonProperty("allowedMaxValue")
            val allowedMaxValue: Int?,
            @JsonProperty("allowedMinValue")
            val allowedMinValue: Int?,
            @JsonProperty("allowedMaxDate")
            val allowedMaxDate: String?,
            @JsonProperty("allowedMinDate")
            val allowedMinDate: String?,
        )

        data class Meta(
            @JsonProperty("header")
            val header: Header
        ) {
            data class Header(
                @JsonProperty("subTitle")
                val subTitle: String?,
                @JsonProperty("title")
                val title: String
            )
        }
    }

    data class Meta(
        @JsonProperty("count")
        val count: Int,
    )

    fun toSearchParticipants() : SearchParticipants {
        /**
         * first throws NoSuchElementException if no entry has this type, and the same holds for
         * childCount on the next line.
         */
        val firstItem = data.first { it.inputType === Data.InputType.adultCount }
        val secondItem = data.first { it.inputType === Data.InputType.childCount }
        /**
         * filter keeps the response order and gives an empty list when there are no child-age
         * entries.
         */
        val thirdItems = data.filter { it.inputType === Data.InputType.childAge }
        /**
         * Null bounds fall back to defaults: an adult entry with max null and min 2 gives
         * maxAdults 6 and minAdults 2.
         */
        return SearchParticipants(
            adultsTitle = firstItem.meta.header.title,
            childTitle = secondItem.meta.header.title,
            childSubtitle = secondItem.meta.header.subTitle.orEmpty(),
            maxAdults = firstItem.input.allowedMaxValue ?: 6,
            minAdults = firstItem.input.allowedMinValue ?: 1,
            maxChild = secondItem.input.allowedMaxValue ?: 3,
            minChild = secondItem.input.allowedMinValue ?: 0,
            childAges = thirdItems.map {
                // Dates are passed on as raw strings without parsing, so they may be null.
                SearchParticipants.ChildAgeInput(
                    title = it.meta.header.title,
                    minDate = it.input.allowedMinDate,
                    maxDate = it.input.allowedMaxDate
                )
            }.toImmutableList()
        )
    }
}
