package pl.tallatix.domain.features.search.filters.model

/**
 * How a filter's options are picked in the filter panel.
 */
enum class FilterInputType {
    SingleSelectChipsList,
    MultiSelectChipsList,
    TwoInputsNumbers,
    TwoInputsNumbersList,
    SingleSelectRadioList,
    SingleSelectDropDown,
}
