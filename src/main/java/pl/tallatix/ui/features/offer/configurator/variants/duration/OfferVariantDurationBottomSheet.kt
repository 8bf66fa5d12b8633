/*
 * Shows a bottom sheet for choosing trip durations and edits a caller-owned SnapshotStateList of
 * duration numbers in place. A header holds a close button, the filter label and, only while
 * something is selected, a reset button. Below it, a scrollable list shows an "all" checkbox
 * followed by one checkbox per filter option. Each option is a NumberList that carries several
 * values, so checking it adds all of those values and unchecking removes them. Every change calls
 * onDataChanged(true) after the list is mutated, and every checkbox click also sends an analytics
 * event whose layer name depends on initialModal.
 */
package pl.tallatix.ui.features.offer.configurator.variants.duration

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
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
 * The sheet mutates selectedDurations directly rather than returning a result. Because it is
 * snapshot state, the checked states recompose from it after each change. Every entry in
 * durations.options must be a LabelOption.NumberList, or the casts below throw ClassCastException.
 */
@Composable
internal fun OfferVariantDurationBottomSheet(
    selectedDurations: SnapshotStateList<Int>,
    initialModal: OfferBasicUI.ConfigurationItem.Type,
    durations: OfferConfiguratorFiltersUI.Filter,
    onClose: () -> Unit,
    onDataChanged: (boolean: Boolean) -> Unit,
) {
    // Read once during composition and captured by the click lambdas below, which run outside
    // composition.
    val analytics = LocalAnalytics.current
    // The minimum height is half the screen height, using integer division. For example, an 801dp
    // screen gives at least 400dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = (LocalConfiguration.current.screenHeightDp / 2).dp),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Paddings.medium),
        ) {
            // Closing only calls onClose and leaves the current selection in the list untouched.
            WAKIconButton(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = Paddings.medium),
                style = WAKIconButtonStyle.WithoutBackground,
                size = WAKIconButtonSize.Small,
                icon = painterResource(R.drawable.ic_close_thin),
                onClick = onClose,
            )
            WAKText(
                modifier = Modifier.align(Alignment.Center),
                text = durations.label,
                style = WAKTypography.getHeadlineSmallStyle(),
                color = WAKColors.themeColor23(),
            )

            // Reset is shown only while the selection is non-empty. It empties the list and then
            // reports the change, the same way the checkboxes do.
            if (selectedDurations.isNotEmpty())
                WAKTextButton(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = Paddings.medium),
                    text = stringResource(R.string.action_reset),
                    onClick = {
                        selectedDurations.clear()
                        onDataChanged(true)
                    },
                )
        }
        WAKDivider()
        Spacer(modifier = Modifier.height(Paddings.medium))
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
        ) {
            // Checkbox that selects or clears every duration at once
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Paddings.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Gathers the values of every option into one list. For example, options [7, 8]
                // and [10, 14] give [7, 8, 10, 14]. The "all" box is checked when the selection
                // contains each of these. With no options the list is empty, and containsAll
                // returns true, so the box shows as checked.
                val allDurations = durations
                    .options
                    .map { (it as OfferConfiguratorFiltersUI.Filter.LabelOption.NumberList).values }
                    .flatten()
                // Here the click type comes from the new checked value: "a:_checkbox" when ticking
                // and "d:_checkbox" when unticking.
                WAKCheckbox(
                    checked = selectedDurations.containsAll(allDurations),
                    onCheckedChange = {
                        analytics.trackDetailedEvent(
                            "pdp_click",
                            "pdp_configurator_section",
                            layerNameValue = when (initialModal) {
                                // Any initialModal type other than these four gives a null layer
                                // name.
                                OfferBasicUI.ConfigurationItem.Type.City -> "pdp:_configurator:_city:_variant_layer"
                                OfferBasicUI.ConfigurationItem.Type.Date -> "pdp:_configurator:_date:_variant_layer"
                                OfferBasicUI.ConfigurationItem.Type.Board -> "pdp:_configurator:_board:_variant_layer"
                                OfferBasicUI.ConfigurationItem.Type.Transport -> "pdp:_configurator:_transport:_variant_layer"
                                else -> null
                            },
                            clickTypeValue = if (it) "a:_checkbox" else "d:_checkbox",
                            clickTextValue = "dowolne",
                            contentTypeValue = "nights",
                            pageTypeValue = "offer",
                            buttonStateValue = "active",
                        )
                        if (it) {
                            // The list is cleared before re-adding because SnapshotStateList keeps
                            // duplicates. Without the clear, a selection of [7] followed by "all"
                            // over [7, 8] would become [7, 7, 8].
                            selectedDurations.clear()
                            durations.options.forEach {
                                selectedDurations.addAll((it as OfferConfiguratorFiltersUI.Filter.LabelOption.NumberList).values)
                            }
                        } else
                            selectedDurations.clear()
                        onDataChanged(true)
                    },
                )
                WAKText(
                    text = stringResource(R.string.offer_duration_all),
                    style = WAKTypography.getButtonBoldStyle(),
                )
            }
            // One row per option, indented further than the "all" row so the options read as its
            // children.
            durations.options.forEach { option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An option shows as checked only when all of its values are selected. The
                    // click type is computed before the mutation, so "d:_checkbox" means the
                    // option was fully selected and is being removed. removeAll drops every
                    // occurrence of those values, so an option that shares a value with another
                    // option also becomes unchecked. A partly selected option is completed by
                    // addAll, which can repeat values that are already present.
                    WAKCheckbox(
                        checked = selectedDurations.containsAll((option as OfferConfiguratorFiltersUI.Filter.LabelOption.NumberList).values),
                        onCheckedChange = {
                            analytics.trackDetailedEvent(
                                "pdp_click",
                                "pdp_configurator_section",
                                layerNameValue = when (initialModal) {
                                    OfferBasicUI.ConfigurationItem.Type.City -> "pdp:_configurator:_city:_variant_layer"
                                    OfferBasicUI.ConfigurationItem.Type.Date -> "pdp:_configurator:_date:_variant_layer"
                                    OfferBasicUI.ConfigurationItem.Type.Board -> "pdp:_configurator:_board:_variant_layer"
                                    OfferBasicUI.ConfigurationItem.Type.Transport -> "pdp:_configurator:_transport:_variant_layer"
                                    else -> null
                                },
                                clickTypeValue = if (selectedDurations.containsAll(option.values)) "d:_checkbox" else "a:_checkbox",
                                clickTextValue = option.label.toAnalyticsSlug(),
                                contentTypeValue = "nights",
                                pageTypeValue = "offer",
                                buttonStateValue = "active",
                            )
                            if (selectedDurations.containsAll(option.values))
                                selectedDurations.removeAll(option.values)
                            else
                                selectedDurations.addAll(option.values)
                            onDataChanged(true)
                        },
                    )
                    // The option label shown here is also turned into the analytics click text
                    // through toAnalyticsSlug.
                    WAKText(
                        text = option.label,
                        style = WAKTypography.getButtonBoldStyle(),
                    )
                }
            }
        }
    }
}
