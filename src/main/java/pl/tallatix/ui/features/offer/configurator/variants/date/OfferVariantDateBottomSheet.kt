/*
 * Renders a bottom sheet where the user picks any number of date options from one filter. The
 * sheet has a close button, the filter label as its title, and a reset button. The chosen values
 * live in the caller's SnapshotStateList, which this sheet edits in place, so the caller sees each
 * change and Compose redraws the checkboxes from it. Each checkbox click first sends an analytics
 * event, then toggles the value in the list, then calls onInitialDataChange(true). Reset clears
 * the list and makes the same call.
 */
package pl.tallatix.ui.features.offer.configurator.variants.date

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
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

import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.configurator.filters.model.OfferConfiguratorFiltersUI.Filter
import pl.tallatix.ui.features.offer.model.OfferBasicUI.ConfigurationItem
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
 * selectedDateOptions holds the value strings of the checked options; initialModal only picks the
 * layer name sent to analytics.
 */
@Composable
fun OfferVariantDateBottomSheet(
    selectedDateOptions: SnapshotStateList<String>,
    onClose: () -> Unit,
    onInitialDataChange: (Boolean) -> Unit,
    dateOptions: Filter,
    initialModal: ConfigurationItem.Type
) {
    // Read here in composition because composable getters like current cannot be called inside the
    // plain click lambdas below.
    val analytics = LocalAnalytics.current
    // Minimum height is half the screen height using integer division, e.g. 851 becomes 425.dp, so
    // the sheet keeps a steady size when the option list is short.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = (LocalConfiguration.current.screenHeightDp / 2).dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Close, title and reset are aligned to the start, center and end of one full-width box,
        // so the title stays centered whether or not reset is shown.
        Box(Modifier.fillMaxWidth().padding(vertical = Paddings.c)) {
            WAKIconButton(
                icon = painterResource(id = R.drawable.ic_exit_full),
                modifier = Modifier.align(Alignment.CenterStart).padding(start = Paddings.c),
                style = WAKIconButtonStyle.WithoutBackground,
                size = WAKIconButtonSize.Small,
                onClick = onClose
            )

            WAKText(
                text = dateOptions.label,
                modifier = Modifier.align(Alignment.Center),
                color = WAKColors.themeColor23(),
                style = WAKTypography.getHeadlineSmallStyle(),
            )

            // Reset appears only while at least one option is selected; clearing the shared list
            // hides it again on the next recomposition.
            if (selectedDateOptions.isNotEmpty()) {
                WAKTextButton(
                    text = stringResource(id = R.string.configurator_reset),
                    modifier = Modifier.align(Alignment.CenterEnd).padding(end = Paddings.c),
                    onClick = {
                        selectedDateOptions.clear()
                        onInitialDataChange(true)
                    },
                )
            }
        }
        WAKDivider()
        Spacer(modifier = Modifier.height(Paddings.c))
            // Only the option list scrolls; the header and divider stay fixed above it.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                dateOptions.options.forEach { filterOption ->
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .padding(start = Paddings.b),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each option is used as Filter.LabelOption.Text: its value is what is
                        // stored in and compared against the selection list, and its label is what
                        // is shown.
                        filterOption as Filter.LabelOption.Text
                        // checked is derived from list membership on every recomposition rather
                        // than held in local state, so a reset or an outside change updates the
                        // boxes.
                        WAKCheckbox(
                            checked = selectedDateOptions.contains(filterOption.value),
                            onCheckedChange = {
                                val sourceLevel = when (initialModal) {
                                    // The analytics layer name depends on which configurator item
                                    // opened the sheet; any other type sends null.
                                    ConfigurationItem.Type.Board -> "pdp:_configurator:_board:_variant_layer"
                                    ConfigurationItem.Type.Date -> "pdp:_configurator:_date:_variant_layer"
                                    ConfigurationItem.Type.Transport -> "pdp:_configurator:_transport:_variant_layer"
                                    ConfigurationItem.Type.City -> "pdp:_configurator:_city:_variant_layer"
                                    else -> null
                                }
                                val selectionExist = selectedDateOptions.contains(filterOption.value)
                                val sourceElement = if (selectionExist) "d:_checkbox" else "a:_checkbox"
                                analytics.trackDetailedEvent(
                                    "pdp_click",
                                    "pdp_configurator_section",
                                    layerNameValue = sourceLevel,
                                    clickTypeValue = sourceElement,
                                    clickTextValue = filterOption.value.toAnalyticsSlug(),
                                    contentTypeValue = "date",
                                    pageTypeValue = "offer",
                                    buttonStateValue = "active",
                                )
                                if (selectedDateOptions.contains(filterOption.value)) {
                                    // Membership is read before this toggle, so the event above
                                    // reports the state prior to the click: d:_checkbox when a
                                    // selected value is being removed, a:_checkbox when it is
                                    // being added.
                                    selectedDateOptions.remove(filterOption.value)
                                } else {
                                    // A value is added only when absent, so this sheet never puts
                                    // duplicates in the list.
                                    selectedDateOptions.add(filterOption.value)
                                }
                                onInitialDataChange(true)

                            }
                        )
                        // No click handler is passed to the label; toggling goes only through the
                        // checkbox.
                        WAKText(
                            text = filterOption.label,
                            style = WAKTypography.getButtonBoldStyle()
                        )
                    }
                }
            }

    }
}
