/*
 * Shows a bottom sheet for choosing departure places for an offer variant. The chosen places are
 * integer values kept in a SnapshotStateList that the caller owns. The header has a close button,
 * a centred title and, while anything is selected, a clear button. Below it, a scrollable list has
 * an "any" checkbox that selects or clears every option, then one checkbox per option. Every
 * checkbox change first sends an analytics click event, then edits the shared list, then calls
 * onInitialDataChange(true). Because the list is snapshot state, edits made here or by the caller
 * recompose the checked states and the clear button.
 */
package pl.tallatix.ui.features.offer.configurator.variants.airport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.configurator.filters.model.OfferConfiguratorFiltersUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.widgets.WAKCheckbox
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextButton

/**
 * initialModal only picks the analytics layer name. Every entry in departurePlace.options must be
 * a LabelOption.Number, because each is cast without a check and any other type throws
 * ClassCastException while composing or clicking.
 */
@Composable
fun OfferVariantAirportBottomSheet(
    departurePlace: OfferConfiguratorFiltersUI.Filter,
    initialModal: OfferBasicUI.ConfigurationItem.Type,
    selectedDeparturePlaces: SnapshotStateList<Int>,
    onInitialDataChange: (Boolean) -> Unit,
    onClose: () -> Unit,
) {
    val analytics = LocalAnalytics.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = (LocalConfiguration.current.screenHeightDp / 2).dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Paddings.medium),
            contentAlignment = Alignment.TopStart,
        ) {
            // Close only calls onClose and leaves the selection as it is.
            WAKIconButton(
                icon = painterResource(R.drawable.ic_close),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = Paddings.medium),
                style = WAKIconButtonStyle.WithoutBackground,
                size = WAKIconButtonSize.Small,
                onClick = onClose,
            )

            WAKText(
                text = departurePlace.label,
                modifier = Modifier
                    .align(
                        Alignment.Center,
                    ),
                color = WAKColors.themeColor23(),
                style = WAKTypography.getHeadlineSmallStyle(),
            )

            // Reading isNotEmpty here subscribes this composition to the list, so the clear button
            // appears or disappears as values are added or removed.
            if (selectedDeparturePlaces.isNotEmpty()) {
                // Keying remember on the list and the callback reuses the same lambda across
                // recompositions, and rebuilds it only when either one changes.
                val onClear = remember(selectedDeparturePlaces, onInitialDataChange) {
                    {
                        selectedDeparturePlaces.clear()
                        onInitialDataChange(true)
                    }
                }
                WAKTextButton(
                    stringResource(R.string.clear_button),
                    onClick = onClear,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(
                            end = Paddings.medium,
                        ),
                )
            }
        }

        WAKDivider()

        Spacer(modifier = Modifier.size(Paddings.medium))

        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Paddings.large
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The option values are mapped again on each recomposition, so the "any" state
                // tracks the current options.
                val allValues = departurePlace.options.map { (it as OfferConfiguratorFiltersUI.Filter.LabelOption.Number).value }
                // The box is checked when every option value is in the selection, whatever extra
                // values it holds. With an empty options list, containsAll of an empty list is
                // true, so the box shows as checked.
                WAKCheckbox(
                    checked = selectedDeparturePlaces.containsAll(allValues),
                    onCheckedChange = { isChecked ->
                        analytics.trackDetailedEvent(
                            eventName = "pdp_click",
                            sectionNameValue = "pdp_configurator_section",
                            layerNameValue = when (initialModal) {
                                // The layer name comes from the modal type that opened the sheet.
                                // Types not listed give null.
                                OfferBasicUI.ConfigurationItem.Type.Date -> "pdp:_configurator:_date:_variant_layer"
                                OfferBasicUI.ConfigurationItem.Type.City -> "pdp:_configurator:_city:_variant_layer"
                                OfferBasicUI.ConfigurationItem.Type.Board -> "pdp:_configurator:_board:_variant_layer"
                                OfferBasicUI.ConfigurationItem.Type.Transport -> "pdp:_configurator:_transport:_variant_layer"
                                else -> null
                            },
                            clickTypeValue = if (isChecked) "a:_checkbox" else "d:_checkbox",
                            clickTextValue = "dowolne",
                            contentTypeValue = "city",
                            pageTypeValue = "offer",
                            buttonStateValue = "active",
                        )

                        if (isChecked) {
                            // Clearing before adding makes the selection exactly the option
                            // values, in option order. Any value not among the options is dropped.
                            // For example, a selection of [5] with options 3, 5 and 7 becomes [3,
                            // 5, 7], not [5, 3, 5, 7].
                            selectedDeparturePlaces.apply {
                                clear()
                                addAll(departurePlace.options.map { (it as OfferConfiguratorFiltersUI.Filter.LabelOption.Number).value })
                            }
                        } else {
                            // Unchecking "any" empties the whole selection, not just the option
                            // values.
                            selectedDeparturePlaces.clear()
                        }

                        onInitialDataChange(true)
                    },
                )

                WAKText(
                    text = stringResource(R.string.city_selector_any_value),
                    style = WAKTypography.getButtonBoldStyle(),
                )
            }

            // Each option gets its own row, in the order of departurePlace.options, indented
            // 24.dp.
            departurePlace.options.forEach { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 24.dp,
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The click handler ignores the new state the checkbox passes in. It reads
                    // membership from the list itself, so the analytics label and the toggle both
                    // come from the selection as it stood just before the click. A value already
                    // present is reported as "d:_checkbox" and removed; a missing one is reported
                    // as "a:_checkbox" and added.
                    WAKCheckbox(
                        checked = selectedDeparturePlaces.contains((item as OfferConfiguratorFiltersUI.Filter.LabelOption.Number).value),
                        onCheckedChange = {
                            analytics.trackDetailedEvent(
                                eventName = "pdp_click",
                                sectionNameValue = "pdp_configurator_section",
                                layerNameValue = when (initialModal) {
                                    OfferBasicUI.ConfigurationItem.Type.Date -> "pdp:_configurator:_date:_variant_layer"
                                    OfferBasicUI.ConfigurationItem.Type.City -> "pdp:_configurator:_city:_variant_layer"
                                    OfferBasicUI.ConfigurationItem.Type.Board -> "pdp:_configurator:_board:_variant_layer"
                                    OfferBasicUI.ConfigurationItem.Type.Transport -> "pdp:_configurator:_transport:_variant_layer"
                                    else -> null
                                },
                                clickTypeValue = if (selectedDeparturePlaces.contains(item.value)) "d:_checkbox" else "a:_checkbox",
                                clickTextValue = item.label.toAnalyticsSlug(),
                                contentTypeValue = "city",
                                pageTypeValue = "offer",
                                buttonStateValue = "active",
                            )

                            if (selectedDeparturePlaces.contains(item.value)) {
                                // remove drops a single occurrence of the value from the list.
                                selectedDeparturePlaces.remove(item.value)
                            } else {
                                // A newly added value goes to the end of the list, so the list
                                // holds values in the order they were picked, not in option order.
                                selectedDeparturePlaces.add(item.value)
                            }

                            onInitialDataChange(true)
                        },
                    )

                    WAKText(
                        text = item.label,
                        style = WAKTypography.getButtonBoldStyle(),
                    )
                }
            }
        }
    }
}
