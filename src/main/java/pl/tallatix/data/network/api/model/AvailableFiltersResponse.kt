package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigInteger

data class AvailableFiltersResponse(
    @JsonProperty("data")
    val data: List<Data>,
    @JsonProperty("meta")
    val meta: Meta,
) {
    /**
     * id is a BigInteger, so it accepts ids beyond the Long range. Item.id is an Int and cannot.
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
         * Jackson binds an untyped value to whatever the JSON holds, such as a string, number,
         * list or map.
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

        data class Input(
            @JsonProperty("allowedMinValue")
            val allowedMinValue: Int?,
            @JsonProperty("allowedMaxValue")
            val allowedMaxValue: Int?,
            @JsonProperty("defaultValue")
            val defaultValue: Any?,
        )

        /**
         * Each constant maps to the exact JSON string. A value not listed here fails
         * deserialization under Jackson's default settings.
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

        /**
         * Inside Data, Meta resolves to this nested class, not the top-level Meta below, which has
         * a required count and header.
         */
        data class Meta(
            @JsonProperty("expandable")
            val expandable: Expandable?,
            @JsonProperty("header")
            val header: Header?,
        ) {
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
             * JSON key here is "subTitle" with a capital T, unlike "subtitle" in the top-level
             * Meta.Header, so the two header classes cannot be merged without changing one
             * mapping.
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
