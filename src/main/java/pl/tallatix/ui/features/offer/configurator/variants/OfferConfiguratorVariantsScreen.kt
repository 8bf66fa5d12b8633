package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.collectFlowAsState
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.formatThousands
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKChipsType
import pl.tallatix.ui.widgets.WAKRadioButton
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKChips

@Composable
fun OfferConfiguratorVariantsScreen(viewModel: OfferConfiguratorVariantsViewModel = viewModel()) {
    val errors by collectFlowAsState(flow = viewModel.errors)
    val selectedCount by collectFlowAsState(flow = viewModel.selectedCount)
    val filtersTrigger by collectFlowAsState(flow = viewModel.filtersTrigger)
    val variantsTrigger by collectFlowAsState(flow = viewModel.variantsTrigger)
    val selectedVariant by collectFlowAsState(flow = viewModel.selectedVariant)
    val isEnabled by collectFlowAsState(flow = viewModel.isEnabled)
    val selectedIds by collectFlowAsState(flow = viewModel.selectedIds)
    val selectedNumbers by collectFlowAsState(flow = viewModel.selectedNumbers)
    val transportIds by collectFlowAsState(flow = viewModel.transportIds)
    val durationIds by collectFlowAsState(flow = viewModel.durationIds)
    val selectedTexts by collectFlowAsState(flow = viewModel.selectedTexts)
    val sortItem by collectFlowAsState(flow = viewModel.sortItem)
    // This is saved across recreation and shared by the filters and the content, which both read
    // and write it.
    val filterChanged = rememberSaveable { mutableStateOf(false) }
    // A null value means no bottom sheet is open. FilterChips highlights the chip whose sheetType
    // equals this value.
    val bottomSheetType = rememberSaveable { mutableStateOf<BottomSheetType?>(null) }
    val analytics = LocalAnalytics.current
    WAKScreen(
        topBar = {
            VariantsTopBar(
                selectedCount = selectedCount,
                analytics = analytics,
                viewModel = viewModel
            )
        },
        filters = {
            VariantsFilters(
                viewModel = viewModel,
                bottomSheetType = bottomSheetType,
                filtersTrigger = filtersTrigger,
                sortItem = sortItem,
                filterChanged = filterChanged,
                selectedTexts = selectedTexts,
                selectedNumbers = selectedNumbers,
                transportIds = transportIds,
                selectedIds = selectedIds,
                durationIds = durationIds,
            )
        },
        content = {
            VariantsContent(
                viewModel = viewModel,
                variantsTrigger = variantsTrigger,
                bottomSheetType = bottomSheetType,
                filterChanged = filterChanged,
                filtersTrigger = filtersTrigger,
                selectedTexts = selectedTexts,
                selectedNumbers = selectedNumbers,
                selectedIds = selectedIds,
                transportIds = transportIds,
                durationIds = durationIds,
                selectedVariant = selectedVariant,
                isEnabled = isEnabled,
                analytics = analytics
            )
        },
        errors = errors,
    )
}

/**
 * A drop-down chip for one configurator filter, showing a skeleton while enabled is false.
 */
@Composable
private fun FilterChips(
    enabled: Boolean,
    type: OfferBasicUI.ConfigurationItem.Type,
    list: List<String>,
    count: Int,
    currentType: BottomSheetType?,
    sheetType: BottomSheetType,
    modifier: Modifier = Modifier,
    label: String = "",
    onClick: () -> Unit,
) {
    // With no selected values the fallback label is shown; otherwise the first value plus a count
    // of the rest, so ["A", "B", "C"] reads "A, +2".
    val labelText = if (list.isEmpty()) label else list.first() + if (list.size > 1) {
        ", +${list.size - 1}"
    } else ""

    val analytics = LocalAnalytics.current

    WAKChips(
        label = labelText,
        modifier = modifier.skeletonGray100(
            modifier = Modifier.width(144.dp),
            shown = enabled,
            shape = RoundedCornerShape(Paddings.standard)
        ),
        type = WAKChipsType.DropDown,
        onClick = {
            if(count > 1){
                // The chip reacts only when there is more than one option: with count of 0 or 1 no
                // event is sent and onClick is not called. The event is sent before onClick runs.
                analytics.trackDetailedEvent(
                    "pdp_click",
                    "pdp_configurator_section",
                    subSource = when (type) {
                        // Types without a branch here send a null subSource.
                        OfferBasicUI.ConfigurationItem.Type.Date -> "pdp:_configurator:_date:_variant_layer"
                        OfferBasicUI.ConfigurationItem.Type.City -> "pdp:_configurator:_city:_variant_layer"
                        OfferBasicUI.ConfigurationItem.Type.Board -> "pdp:_configurator:_board:_variant_layer"
                        OfferBasicUI.ConfigurationItem.Type.Transport -> "pdp:_configurator:_transport:_variant_layer"
                        else -> null
                    },
                    elementCategory = "drop_down_list",
                    searchKeyword = labelText.toAnalyticsSlug(),
                    sortOrder = when (sheetType) {
                        // This `when` is an expression with no else, so adding a BottomSheetType
                        // case will not compile until it gets a slug here.
                        BottomSheetType.Sort -> "sort"
                        BottomSheetType.Date -> "date"
                        BottomSheetType.Duration -> "nights"
                        BottomSheetType.Transport -> "transport"
                        BottomSheetType.Board -> "board"
                        BottomSheetType.City -> "city"
                    },
                    productType = "offer",
                    loginState = "active",
                )
                onClick()
            }
        },
        selected = currentType == sheetType,
        clickable = count > 1,
    )
}

/**
 * One selectable variant row with a radio button, labels and a price. The row is highlighted when
 * variantId equals the variant's id, which never matches a null variant.
 */
@Composable
private fun Variant(
    selected: Boolean,
    variantId: String,
    variant: OfferConfiguratorVariantUI?,
    viewModel: OfferConfiguratorVariantsViewModel,
) {
    val selectedColor = WAKColors.themeColor7()
    val analytics = LocalAnalytics.current
    // The same flag that shows the skeleton placeholders also blocks taps, and a null variant
    // cannot be picked. Picking the row that is already highlighted still calls
    // setSelectedVariant.
    val onClick: () -> Unit = {
        if (!selected && variant != null) {
            viewModel.setSelectedVariant(variant)
        }
    }
    Row(
        modifier = Modifier
            .skeletonGray100(
                modifier = Modifier.padding(horizontal = Paddings.standard),
                shown = selected
            )
            .clip(RoundedCornerShape(8.dp))
            .then(
                if (!selected && variant != null) {
                    // The clickable modifier is added only when a tap would do something, so other
                    // rows get no tap handling.
                    Modifier.clickable(onClick = { onClick() })
                } else Modifier
            )
            .padding(end = Paddings.standard)
            .then(
                if (variantId == variant?.id) {
                    // This comes after the end padding, so the highlight stops Paddings.standard
                    // short of the row's right edge. Its 8.dp corners match the clip.
                    Modifier.drawBehind {
                        drawRoundRect(color = selectedColor, cornerRadius = CornerRadius(8.dp.toPx()))
                    }
                } else Modifier
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(Paddings.small))
        // The radio shares the row's onClick, so a tap on it follows the same rules.
        WAKRadioButton(
            onClick = onClick,
            modifier = Modifier.skeletonGray100(
                shown = selected,
                shape = CircleShape,
            ),
            selected = variantId == variant?.id,
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = Paddings.standard, bottom = 12.dp),
        ) {
            WAKText(
                text = variant?.label,
                modifier = Modifier.fillMaxWidth().skeletonGray100(shown = selected),
                color = WAKColors.themeColor25(),
                overflow = TextOverflow.Ellipsis,
                style = WAKTypography.captionStyle,
                maxLines = 1
            )
            WAKText(
                text = variant?.durationLabel ?: "",
                modifier = Modifier.fillMaxWidth().skeletonGray100(shown = selected),
                color = WAKColors.themeColor25(),
                style = WAKTypography.captionBoldStyle
            )
        }
        Spacer(modifier = Modifier.width(Paddings.standard))
        // toInt drops any fraction, so 1234.99 is formatted as 1234. With no variant the text is
        // the formatted 0 followed by a space and no currency.
        WAKText(
            text = "${(variant?.price?.toInt() ?: 0).formatThousands()} ${variant?.currency ?: ""}",
            modifier = Modifier
                .skeletonGray100(modifier = Modifier.width(64.dp), shown = selected)
                .padding(top = Paddings.standard, bottom = 12.dp),
            color = WAKColors.themeColor25(),
            style = WAKTypography.sectionTitleStyle
        )
        Spacer(modifier = Modifier.width(Paddings.small))
    }
}
