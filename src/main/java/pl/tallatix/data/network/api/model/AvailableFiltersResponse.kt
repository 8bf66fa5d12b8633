/*
 * Models a JSON filters response bound by Jackson and turns it into the domain AvailableFilters
 * through the extension function below. Each response entry becomes one Filter: its wire input
 * type is mapped to a FilterInputType, its options are built with labels split at the star marker,
 * and those options are reordered by the optional display order. Nested meta and input fields are
 * flattened into nullable Filter properties.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigInteger
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.filters.model.AvailableFilters
import pl.tallatix.domain.features.search.filters.model.Filter
import pl.tallatix.domain.features.search.filters.model.FilterInputType
import pl.tallatix.domain.features.search.filters.model.FilterOption

/**
 * The top-level meta count and header are not read by toAvailableFilters.
 */
data class AvailableFiltersResponse(
    @JsonProperty("data")
    val data: List<Data>,
    @JsonProperty("meta")
    val meta: Meta,
) {
    /**
     * Describes one filter; a null options list leads to a Filter whose options are null, not
     * empty.
     */
    data class Data(
        @JsonProperty("data")
        val data: List<Item>?,
        @JsonProperty("id")
        val id: BigInteger,
        @JsonProperty("inputType")
        val inputType: InputType,
        @JsonProperty("meta")
        val meta: Meta?,
        @JsonProperty("type")
        val type: String,
        @JsonProperty("input")
        val input: Input?,
    ) {
        /**
         * The toString override prints this item under the name Data, not Item.
         */
        data class Item(
            @JsonProperty("attributes")
            val attributes: Attributes,
            @JsonProperty("value")
            val value: Any?,
            @JsonProperty("id")
            val id: Int,
        ) {
            // Printed under the name Data
            override fun toString(): String = "Data(attributes=$attributes, value=$value, id=$id)"

            data class Attributes(
                @JsonProperty("label")
                val label: String,
            )
        }

        /**
         * These bounds and the default value are copied unchanged into the Filter.
         */
        data class Input(
            @JsonProperty("allowedMinValue")
            val allowedMinValue: Int?,
            @JsonProperty("allowedMaxValue")
            val allowedMaxValue: Int?,
            @JsonProperty("defaultValue")
            val defaultValue: Any?,
        )

        /**
         * Each constant carries a JsonProperty name, so Jackson matches the exact camel-case wire
         * strings to these constants.
         */
        enum class InputType {
            @JsonProperty("singleSelectChipsList")
            singleSelectChipsList,
            @JsonProperty("singleSelectList")
            singleSelectList,
            @JsonProperty("multiSelectList")
            multiSelectList,
            @JsonProperty("twoInputNumbers")
            twoInputNumbers,
            @JsonProperty("twoInputNumbersList")
            twoInputNumbersList,
            @JsonProperty("singleSelectRadioButtonList")
            singleSelectRadioButtonList,
            @JsonProperty("singleSelectDropDown")
            singleSelectDropDown,
        }

        data class Meta(
            @JsonProperty("expandable")
            val expandable: Expandable?,
            @JsonProperty("header")
            val header: Header?,
        ) {
            /**
             * Only showAtLeast becomes expandableCount; count is not copied. dataDisplayOrder
             * lists option ids to put first.
             */
            data class Expandable(
                @JsonProperty("count")
                val count: Int,
                @JsonProperty("showAtLeast")
                val showAtLeast: Int,
                @JsonProperty("showLessLabel")
                val showLessLabel: String?,
                @JsonProperty("showMoreLabel")
                val showMoreLabel: String?,
                @JsonProperty("defaultMinId")
                val defaultMinId: Int?,
                @JsonProperty("defaultMaxId")
                val defaultMaxId: Int?,
                @JsonProperty("dataDisplayOrder")
                val dataDisplayOrder: List<Int>?,
            )

            /**
             * This header is read from the JSON key subTitle, while the top-level Header below
             * uses subtitle.
             */
            data class Header(
                @JsonProperty("subTitle")
                val subtitle: String?,
                @JsonProperty("title")
                val title: String?,
            )
        }
    }

    data class Meta(
        @JsonProperty("count")
        val count: Int,
        @JsonProperty("header")
        val header: Header,
    ) {
        data class Header(
            @JsonProperty("subtitle")
            val subtitle: String?,
            @JsonProperty("title")
            val title: String?,
        )
    }
}

fun AvailableFiltersResponse.toAvailableFilters(): AvailableFilters {
    val filters = data.map { data ->
        val inputType = when (data.inputType) {
            // Both singleSelectList and singleSelectChipsList map to SingleSelectChipsList, so the
            // domain cannot tell them apart.
            AvailableFiltersResponse.Data.InputType.singleSelectRadioButtonList -> FilterInputType.SingleSelectRadioList
            AvailableFiltersResponse.Data.InputType.singleSelectDropDown -> FilterInputType.SingleSelectDropDown
            AvailableFiltersResponse.Data.InputType.twoInputNumbers -> FilterInputType.TwoInputsNumbers
            AvailableFiltersResponse.Data.InputType.multiSelectList -> FilterInputType.MultiSelectChipsList
            AvailableFiltersResponse.Data.InputType.singleSelectList -> FilterInputType.SingleSelectChipsList
            AvailableFiltersResponse.Data.InputType.singleSelectChipsList -> FilterInputType.SingleSelectChipsList
            AvailableFiltersResponse.Data.InputType.twoInputNumbersList -> FilterInputType.TwoInputsNumbersList
            else -> throw IllegalArgumentException("Unknown filter type: ${data.inputType}")
        }

        // Labels are split at the first star marker: "4☆ up" gives titleStart "4", titleEnd " up"
        // and isTitleWithStar true. A label without the marker keeps the whole text in titleStart
        // and has a null titleEnd.
        val options = data.data?.map { option ->
            FilterOption(
                id = option.id,
                value = option.value,
                titleStart = option.attributes.label.substringBefore(starMarker),
                titleEnd = option.attributes.label.takeIf { it.contains(starMarker) }
                    ?.substringAfter(starMarker),
                isTitleWithStar = option.attributes.label.contains(starMarker)
            )
        }?.let { options ->
            // Options named in the display order come first, the remaining ones keep their original order.
            data.meta?.expandable?.dataDisplayOrder?.let { displayOrderIds ->
                val displayOrderMap = displayOrderIds.mapNotNull { id ->
                    options.find { it.id == id }
                }
                // Example: option ids [1,2,3,4] with display order [3,9,1] give [3,1,2,4]. Id 9
                // matches no option and is dropped by mapNotNull. An id listed twice in the order
                // puts that option in twice.
                displayOrderMap + options.filter { it.id !in displayOrderIds }
            } ?: options
        }?.toImmutableList()

        // A missing meta, header, expandable or input object makes the matching fields null rather
        // than failing.
        Filter(
            id = data.id,
            type = data.type,
            options = options,
            inputType = inputType,
            title = data.meta?.header?.title,
            subTitle = data.meta?.header?.subtitle,
            expandableCount = data.meta?.expandable?.showAtLeast,
            expandableLessLabel = data.meta?.expandable?.showLessLabel,
            expandableMoreLabel = data.meta?.expandable?.showMoreLabel,
            allowedMinValue = data.input?.allowedMinValue,
            allowedMaxValue = data.input?.allowedMaxValue,
            defaultValue = data.input?.defaultValue,
            defaultMinId = data.meta?.expandable?.defaultMinId,
            defaultMaxId = data.meta?.expandable?.defaultMaxId,
        )
    }

    // Filters keep the order of the response's data list.
    return AvailableFilters(filters = filters.toImmutableList())
}

/**
 * Marks where a label splits into its start and end text around a star.
 */
private const val starMarker = "☆"
