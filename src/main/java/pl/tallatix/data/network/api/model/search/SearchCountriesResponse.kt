package pl.tallatix.data.network.api.model.search

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.countries.model.SearchCountries

data class SearchCountriesResponse(
    @JsonProperty("data") private val data: List<Data>,
    @JsonProperty("meta") private val meta: Meta
) {
    data class Data(
            @JsonProperty("data") private val data: List<Data>,
            @JsonProperty("expandable") private val expandable: Expandable,
            @JsonProperty("form") private val form: String,
            @JsonProperty("formForExclude") private val formForExclude: String,
            @JsonProperty("label") private val label: String,
            @JsonProperty("type") private val type: Type
    ) {
        fun getDataItemsList(): List<Data> = this.data
        fun getExpandableInfo(): Expandable = this.expandable
        fun getFormValue(): String = this.form
        fun getFormForExcludeValue(): String = this.formForExclude
        fun getLabelText(): String = this.label
        fun getTypeValue(): Type = this.type

        /**
         * One selectable country within a group. Its expandable flag and icon may be absent from
         * the JSON and then stay null.
         */
        data class Data(
                @JsonProperty("expandable") private val expandable: Boolean?,
                @JsonProperty("icon") private val icon: String?,
                @JsonProperty("label") private val label: String,
                @JsonProperty("value") private val value: Int
        ) {
            fun getExpandableFlag(): Boolean? = this.expandable
            fun getIconValue(): String? = this.icon
            fun getLabelValue(): String = this.label
            fun getValueAlias(): Int = this.value
        }

        data class Expandable(
                @JsonProperty("showLessLabel") private val showLessLabel: String?,
                @JsonProperty("showMoreLabel") private val showMoreLabel: String?
        ) {
            fun getShowLessText(): String? = this.showLessLabel
            fun getShowMoreText(): String? = this.showMoreLabel
        }

        enum class Type {
            @JsonProperty("countryIconSelect") countryIconSelect,
            @JsonProperty("countrySelect") countrySelect
        }
    }

    data class Meta(
            @JsonProperty("count") private val count: Int,
            @JsonProperty("header") private val header: Header
    ) {
        fun getCountValue(): Int = this.count
        fun getHeaderValue(): Header = this.header

        data class Header(
                @JsonProperty("title") private val title: String
        ) {
            fun getTitleValue(): String = this.title
        }
    }

    fun getDataItems(): List<Data> = this.data
    fun getMetaInfo(): Meta = this.meta

    /**
     * Builds the domain model in source order: one CountriesList per group and one Country per
     * item, each list wrapped as immutable. A missing expandable flag becomes false. For example,
     * an item with label "Spain", value 7 and no expandable flag maps to a Country with id 7 and
     * availableOnCommunityPlatform false. The show-more and show-less texts pass through
     * unchanged, nulls included.
     */
    fun toDomain(): SearchCountries {
        return SearchCountries(
            countriesTitle = meta.getHeaderValue().getTitleValue(),
            countriesListsData = data.map { listItem ->
                SearchCountries.CountriesList(
                    title = listItem.getLabelText(),
                    listType = when (listItem.getTypeValue()) {
                        Data.Type.countryIconSelect -> SearchCountries.ListType.CountryIconSelect
                        Data.Type.countrySelect -> SearchCountries.ListType.CountrySelect
                    },
                    showMoreText = listItem.getExpandableInfo().getShowMoreText(),
                    showLessText = listItem.getExpandableInfo().getShowLessText(),
                    countriesListItemsData = listItem.getDataItemsList().map { dataItemDto ->
                        SearchCountries.Country(
                            availableOnCommunityPlatform = dataItemDto.getExpandableFlag() ?: false,
                            name = dataItemDto.getLabelValue(),
                            icon = dataItemDto.getIconValue(),
                            id = dataItemDto.getValueAlias()
                        )
                    }.toImmutableList()
                )
            }.toImmutableList()
        )
    }
}
