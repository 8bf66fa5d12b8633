/*
 * Shows a sheet that lists sort orders as radio buttons, with a close button and a centred title
 * above a divider. The selection is kept in local state. Tapping an option logs an analytics event
 * tagged by the configurator modal that opened the sheet. It then marks the option, reports it
 * through onDataChanged and dismisses the sheet through onClose, in that order. The sheet never
 * closes itself; the caller must hide it when onClose runs.
 */
@file:JvmName("OfferVariantSortTypeBottomSheetKt")

package pl.tallatix.ui.features.offer.configurator.variants.sort

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKRadioButtonWithText
import pl.tallatix.ui.widgets.WAKText

@Composable
fun OfferVariantSortTypeBottomSheet(
    items: List<OfferConfiguratorFiltersUI.SortOrder.Item>,
    item: OfferConfiguratorFiltersUI.SortOrder.Item?,
    initialModal: OfferBasicUI.ConfigurationItem.Type,
    onDataChanged: (OfferConfiguratorFiltersUI.SortOrder.Item) -> Unit,
    onClose: () -> Unit,
) {
    // remember has no key, so this state keeps the value from the first composition. A different
    // item passed in later does not change the highlighted option.
    val selected = remember { mutableStateOf(item) }
    val configuration = LocalConfiguration.current
    val analytics = LocalAnalytics.current
    // screenHeightDp is in dp, and half of it becomes the sheet's minimum height. A screen of 800
    // dp gives at least 400 dp, even for a short list.
    val screenHeight = configuration.screenHeightDp.toFloat()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = (screenHeight / 2).dp),
    ) {
        // A Box lets the close button sit at the start while the title stays centred across the
        // full width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Paddings.c),
        ) {
            WAKIconButton(
                painterResource(R.drawable.ic_close),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = Paddings.c),
                style = WAKIconButtonStyle.WithoutBackground,
                size = WAKIconButtonSize.Small,
                onClick = onClose,
            )
            WAKText(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(R.string.offer_list_filters_sort),
                style = WAKTypography.headlineSmallStyle,
                color = WAKColors.themeColor23(),
            )
        }
        WAKDivider()
        // Each item gets one radio button. Selection is found by equality with the stored item, so
        // a null item, or one not in the list, leaves every button unselected.
        items.forEach { sortItem ->
            WAKRadioButtonWithText(
                modifier = Modifier
                    .padding(start = Paddings.b),
                text = sortItem.label,
                style = WAKTypography.buttonBoldStyle,
                selected = selected.value == sortItem,
                onClick = {
                    val modalSlug = when (initialModal) {
                        // Only these four modal types get a layer slug. Any other type passes null
                        // as layerNameValue, and the event is still sent.
                        OfferBasicUI.ConfigurationItem.Type.Date -> "pdp:_configurator:_date:_variant_layer"
                        OfferBasicUI.ConfigurationItem.Type.Board -> "pdp:_configurator:_board:_variant_layer"
                        OfferBasicUI.ConfigurationItem.Type.Transport -> "pdp:_configurator:_transport:_variant_layer"
                        OfferBasicUI.ConfigurationItem.Type.City -> "pdp:_configurator:_city:_variant_layer"
                        else -> null
                    }
                    analytics.trackDetailedEvent(
                        "pdp_click",
                        "pdp_configurator_section",
                        layerNameValue = modalSlug,
                        clickTypeValue = "open_list_click",
                        clickTextValue = sortItem.label.toAnalyticsSlug(),
                        contentTypeValue = "sort",
                        pageTypeValue = "offer",
                        buttonStateValue = "active",
                    )
                    selected.value = sortItem
                    onDataChanged(sortItem)
                    onClose()
                },
            )
        }
    }
}
