/*
 * Maps the domain OfferConfiguratorFilters onto the parcelable UI model field by field.
 * toUiFilters builds each of the six filters the same way: it keeps the label and icon and
 * converts every option through toUiOption. It then copies the sort order items one to one.
 * toUiOption picks the UI subtype that matches the domain option's subtype, so labels and values
 * pass through unchanged.
 */
package pl.tallatix.ui.features.offer.configurator.filters.model

import pl.tallatix.domain.features.offer.configurator.filters.model.OfferConfiguratorFilters

/**
 * map keeps the order and count of the options, so an empty domain list gives an empty UI list and
 * hasMultiSelectOptions sees the same counts as the domain data.
 */
fun OfferConfiguratorFilters.toUiFilters(): OfferConfiguratorFiltersUI = OfferConfiguratorFiltersUI(
    title = title,
    filtersTitle = filtersTitle,
    participants = OfferConfiguratorFiltersUI.Filter(
        label = participants.label,
        options = participants.options.map { it.toUiOption() },
        icon = participants.icon
    ),
    departureDate = OfferConfiguratorFiltersUI.Filter(
        label = departureDate.label,
        options = departureDate.options.map {
            it.toUiOption()
        }, icon = departureDate.icon
    ),
    transportType = OfferConfiguratorFiltersUI.Filter(
        label = transportType.label,
        options = transportType.options.map {
            it.toUiOption()
        }, icon = transportType.icon
    ),
    departurePlace = OfferConfiguratorFiltersUI.Filter(
        label = departurePlace.label,
        options = departurePlace.options.map {
            it.toUiOption()
        }, icon = departurePlace.icon
    ),
    catering = OfferConfiguratorFiltersUI.Filter(
        label = catering.label,
        options = catering.options.map {
            it.toUiOption()
        }, icon = catering.icon
    ),
    durations = OfferConfiguratorFiltersUI.Filter(
        label = durations.label,
        options = durations.options.map {
            it.toUiOption()
        }, icon = durations.icon
    ),
    sortOrder = OfferConfiguratorFiltersUI.SortOrder(
        label = sortOrder.label, form = sortOrder.form, options = sortOrder.options.map {
            // Each sort item copies only its label and value. The form string lives on SortOrder
            // itself.
            OfferConfiguratorFiltersUI.SortOrder.Item(
                label = it.label,
                value = it.value,
            )
        }
    )
)

fun OfferConfiguratorFilters.Filter.LabelOption.toUiOption(): OfferConfiguratorFiltersUI.Filter.LabelOption {
    // The when has no else branch, so it compiles only while it covers every domain LabelOption
    // subtype. A new domain subtype needs a matching branch here.
    return when (this) {
        is OfferConfiguratorFilters.Filter.LabelOption.Number -> OfferConfiguratorFiltersUI.Filter.LabelOption.Number(
            _label = label,
            value = value,
        )

        is OfferConfiguratorFilters.Filter.LabelOption.NumberList -> OfferConfiguratorFiltersUI.Filter.LabelOption.NumberList(
            _label = label,
            values = values
        )

        is OfferConfiguratorFilters.Filter.LabelOption.Text -> OfferConfiguratorFiltersUI.Filter.LabelOption.Text(
            _label = label,
            value = value
        )
    }
}
