/*
 * Renders a bottom sheet for choosing catering options for an offer variant. The selection lives
 * in a caller-owned SnapshotStateList of integer option ids. The header has a close button, the
 * filter label and, while anything is selected, a clear button. Below it, an "any" checkbox
 * selects or clears every option at once, and each option has its own checkbox. Each change edits
 * the shared list in place and then calls onInitialDataChange(true), so the checked states and the
 * clear button recompose from that one list.
 */
package pl.tallatix.ui.features.offer.configurator.variants.catering

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
 * selectedCatering is edited directly here rather than copied. initialModal only picks the
 * analytics layer name. onClose is passed straight to the close button.
 */
@Composable
fun OfferVariantCateringBottomSheet(
    catering: OfferConfiguratorFiltersUI.Filter,
    initialModal: OfferBasicUI.ConfigurationItem.Type,
    selectedCatering: SnapshotStateList<Int>,
    onInitialDataChange: (Boolean) -> Unit,
    onClose: () -> Unit,
) {
    val analytics = LocalAnalytics.current
    // The sheet's minimum height is half the screen height in dp, so a short option list does not
    // collapse it. For example, an 800dp-tall screen gives at least 400dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = (LocalConfiguration.current.screenHeightDp / 2).dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Paddings.c)
        ) {
            WAKIconButton(
                icon = painterResource(R.drawable.ic_close),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = Paddings.c),
                style = WAKIconButtonStyle.WithoutBackground,
                size = WAKIconButtonSize.Small,
                onClick = onClose
            )

            WAKText(
                text = catering.label,
                modifier = Modifier.align(Alignment.Center),
                color = WAKColors.themeColor22(),
                style = WAKTypography.headlineBoldStyle
            )

            // The clear button appears only while at least one id is selected. Clicking it empties
            // the list and notifies the caller without logging any analytics event.
            if (selectedCatering.isNotEmpty()) {
                WAKTextButton(
                    text = stringResource(id = R.string.details_clear),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = Paddings.c),
                    onClick = {
                        selectedCatering.clear()
                        onInitialDataChange(true)
                    }
                )
            }
        }
        WAKDivider()
        Spacer(modifier = Modifier.height(Paddings.c))

        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Paddings.b),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Every option is cast to LabelOption.Number, so any other option kind throws
                // ClassCastException during composition. These ids drive only the checked state of
                // the "any" box.
                val ids = catering.options.map { (it as OfferConfiguratorFiltersUI.Filter.LabelOption.Number).value }


                // The box shows checked only when every option id is in the list. With no options,
                // containsAll of an empty list is true, so it shows checked.
                WAKCheckbox(
                    checked = selectedCatering.containsAll(ids),
                    onCheckedChange = { isChecked ->
                        analytics.trackDetailedEvent(
                            "pdp_click",
                            "pdp_configurator_section",
                            layerNameValue = when (initialModal) {
                                // The layer name depends on which configurator section opened the
                                // sheet. Any other type sends null.
                                OfferBasicUI.ConfigurationItem.Type.Date -> "pdp:_configurator:_date:_variant_layer"
                                OfferBasicUI.ConfigurationItem.Type.City -> "pdp:_configurator:_city:_variant_layer"
                                OfferBasicUI.ConfigurationItem.Type.Board -> "pdp:_configurator:_board:_variant_layer"
                                OfferBasicUI.ConfigurationItem.Type.Transport -> "pdp:_configurator:_transport:_variant_layer"
                                else -> null
                            },
                            clickTypeValue = if (isChecked) "a:_checkbox" else "d:_checkbox",
                            clickTextValue = "dowolne",
                            contentTypeValue = "board",
                            pageTypeValue = "offer",
                            buttonStateValue = "active",
                        )

                        if (isChecked) {
                            // The list is cleared before all ids are added because a list append
                            // does not skip ids already present. For example, selected [3] with
                            // options 3 and 5 becomes [3, 5], not [3, 3, 5].
                            selectedCatering.clear()
                            catering.options.forEach { selectedCatering.add((it as OfferConfiguratorFiltersUI.Filter.LabelOption.Number).value) }
                        } else {
                            // Unticking "any" drops every selection, not only the ids that were
                            // added by ticking it.
                            selectedCatering.clear()
                        }

                        onInitialDataChange(true)
                    }
                )

                WAKText(
                    text = stringResource(id = R.string.details_anyCatering),
                    style = WAKTypography.labelBoldStyle
                )
            }
            // Option rows are indented 24dp, so they sit deeper than the "any" row above them.
            catering.options.forEach { option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The callback ignores isChecked and toggles based on whether the list already
                    // holds the id. The analytics click type is read before the list changes, so a
                    // selected id logs "d:_checkbox" and an unselected one logs "a:_checkbox".
                    WAKCheckbox(
                        checked = selectedCatering.contains((option as OfferConfiguratorFiltersUI.Filter.LabelOption.Number).value),
                        onCheckedChange = { isChecked ->
                            analytics.trackDetailedEvent(
                                "pdp_click",
                                "pdp_configurator_section",
                                layerNameValue = when (initialModal) {
                                    // This is the same section-to-layer mapping used by the "any"
                                    // checkbox. A change to one mapping has to be repeated in the
                                    // other.
                                    OfferBasicUI.ConfigurationItem.Type.Date -> "pdp:_configurator:_date:_variant_layer"
                                    OfferBasicUI.ConfigurationItem.Type.City -> "pdp:_configurator:_city:_variant_layer"
                                    OfferBasicUI.ConfigurationItem.Type.Board -> "pdp:_configurator:_board:_variant_layer"
                                    OfferBasicUI.ConfigurationItem.Type.Transport -> "pdp:_configurator:_transport:_variant_layer"
                                    else -> null
                                },
                                clickTypeValue = if (selectedCatering.contains(option.value)) "d:_checkbox" else "a:_checkbox",
                                clickTextValue = option.label.toAnalyticsSlug(),
                                contentTypeValue = "board",
                                pageTypeValue = "offer",
                                buttonStateValue = "active",
                            )

                            if (selectedCatering.contains(option.value)) {
                                // remove drops only the first matching id, so the row shows
                                // unchecked only if no other copy of that id remains.
                                selectedCatering.remove(option.value)
                            } else {
                                // Adding a single option can leave every id selected, and then the
                                // "any" box turns checked on the next recomposition.
                                selectedCatering.add(option.value)
                            }
                            onInitialDataChange(true)
                        }
                    )

                    // Each row shows the option's raw label, while the analytics event sends that
                    // label converted by toAnalyticsSlug.
                    WAKText(
                        text = option.label,
                        style = WAKTypography.labelBoldStyle
                    )
                }
            }
        }
    }
}
