package pl.tallatix.data.network.api.model

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.filters.model.AvailableFilters
import pl.tallatix.domain.features.search.filters.model.Filter
import pl.tallatix.domain.features.search.filters.model.FilterInputType
import pl.tallatix.domain.features.search.filters.model.FilterOption

fun AvailableFiltersResponse.toAvailableFilters(): AvailableFilters {
    // Any input type missing from this list throws IllegalArgumentException, so one unknown filter
    // fails the whole response.
    val filters = dataList.map { data ->
        val inputType = when (data.inputTypeValue) {
            AvailableFiltersResponse.Data.InputType.singleSelectRadioButtonList -> FilterInputType.SingleSelectRadioButtonList
            AvailableFiltersResponse.Data.InputType.singleSelectDropDown -> FilterInputType.SingleSelectDropDown
            AvailableFiltersResponse.Data.InputType.twoInputNumbers -> FilterInputType.TwoInputNumbers
            AvailableFiltersResponse.Data.InputType.multiSelectList -> FilterInputType.MultiSelectList
            // Plain single-select lists map to the same chips input type as singleSelectChipsList.
            AvailableFiltersResponse.Data.InputType.singleSelectList -> FilterInputType.SingleSelectChipsList
            AvailableFiltersResponse.Data.InputType.singleSelectChipsList -> FilterInputType.SingleSelectChipsList
            AvailableFiltersResponse.Data.InputType.twoInputNumbersList -> FilterInputType.TwoInputNumbersList
            else -> throw IllegalArgumentException("Unknown filter type: ${data.inputTypeValue}")
        }

        // A label splits at the first star marker: "Spa☆5" gives title "Spa", titleWithStar "5"
        // and hasStar true. With no marker, title is the whole label and titleWithStar is null. A
        // null itemsList leaves options null.
        val options = data.itemsList?.map { option ->
            FilterOption(
                id = option.idValue,
                value = option.valueObject,
                title = option.attributesDetail.label.substringBefore(starMarker),
                titleWithStar = option.attributesDetail.label.takeIf { it.contains(starMarker) }
                    ?.substringAfter(starMarker),
                hasStar = option.attributesDetail.label.contains(starMarker)
            )
        }?.let { options ->
            // Options named in the display order come first, the remaining ones keep their original order.
            data.metaInfo?.expandableInfo?.dataDisplayOrderList?.let { displayOrderIds ->
                val displayOrderMap = displayOrderIds.mapNotNull { id ->
                    options.find { it.id == id }
                }
                // Order ids with no matching option are dropped, and a repeated id repeats its
                // option. Options [a, b, c] with order [c, x, a] become [c, a, b].
                displayOrderMap + options.filter { it.id !in displayOrderIds }
            } ?: options
        }?.toImmutableList()

        Filter(
            id = data.idNumber,
            typeName = data.typeName,
            options = options,
            inputType = inputType,
            title = data.metaInfo?.headerInfo?.titleValue,
            subtitle = data.metaInfo?.headerInfo?.subtitleValue,
            initialDisplayCount = data.metaInfo?.expandableInfo?.showAtLeastValue,
            collapseLabel = data.metaInfo?.expandableInfo?.showLessLabelText,
            expandLabel = data.metaInfo?.expandableInfo?.showMoreLabelText,
            minValue = data.inputValue?.minValueBoxed,
            maxValue = data.inputValue?.maxValueBoxed,
            defaultValue = data.inputValue?.defaultValueObject,
            defaultMinId = data.metaInfo?.expandableInfo?.defaultMinIdValue,
            defaultMaxId = data.metaInfo?.expandableInfo?.defaultMaxIdValue,
        )
    }

    return AvailableFilters(filters.toImmutableList())
}

private const val starMarker = "☆"
