/*
 * Builds the variant-picking screen of the offer configurator in Compose.
 * OfferConfiguratorVariantsScreen collects the view model's flows into states and passes them,
 * mostly unread, to factories for the top bar, the bottom sheet content and the body. A state
 * holder filled from the body's lambda lets the sheet content reach the screen's sheet state.
 * FilterChips draws a dropdown chip for one filter: it logs an analytics event and calls back only
 * when there is more than one option. Variant draws one selectable row with a radio button, labels
 * and price, and its selected flag switches skeleton placeholders on.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import pl.tallatix.ui.features.offer.configurator.standard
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
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.height
import com.garlaro.android.arch.ui.widgets.AppScreenStates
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
    // Only errors is read here, through the delegate. The other flows stay State objects handed
    // down, so their values are read inside the composables that receive them, and changes
    // recompose those readers rather than this whole function.
    val errors by viewModel.errors.collectFlowAsState()
    val selectedCount = viewModel.selectedCount.collectFlowAsState()
    val filtersTrigger = viewModel.filtersTrigger.collectFlowAsState()
    val variantsTrigger = viewModel.variantsTrigger.collectFlowAsState()
    val selectedVariant = viewModel.selectedVariant.collectFlowAsState()
    val isEnabled = viewModel.isEnabled.collectFlowAsState()
    val selectedIds = viewModel.selectedIds.collectFlowAsState()
    val selectedNumbers = viewModel.selectedNumbers.collectFlowAsState()
    val transportIds = viewModel.transportIds.collectFlowAsState()
    val durationIds = viewModel.durationIds.collectFlowAsState()
    val selectedTexts = viewModel.selectedTexts.collectFlowAsState()
    val sortItem = viewModel.sortItem.collectFlowAsState()
    // rememberSaveable keeps this flag across configuration changes, unlike the plain remember
    // states below. One State goes to the sheet content as expandedState and to the body as
    // sheetVisible, so both share a single value.
    val filterChanged = rememberSaveable { mutableStateOf(false) }
    // A null value means no bottom sheet is open. FilterChips highlights the chip whose sheetType
    // equals this value. It starts with the sheet of the configuration row that opened the screen.
    val bottomSheetType = remember(viewModel) { OfferConfiguratorBottomSheetTypeLambda(viewModel)() }
    // The content hands the screen's states over, so the sheet can hide itself.
    val screenStates = remember { mutableStateOf<AppScreenStates?>(null) }
    val analytics = LocalAnalytics.current
    WAKScreen(
        topBar = {
            Screen_1(selectedCount, analytics, viewModel)()
        },
        sheetContent = { scope ->
            screenStates.value?.modalBottomSheetState?.let { sheetState ->
                OfferConfiguratorVariantsScreenContent(
                    viewModel = viewModel,
                    bottomSheetType = bottomSheetType,
                    filtersState = filtersTrigger,
                    sortItemState = sortItem,
                    expandedState = filterChanged,
                    dateItems = selectedTexts,
                    durationItems = selectedNumbers,
                    transportTypeState = transportIds,
                    cateringItems = selectedIds,
                    airportItems = durationIds,
                )(scope, sheetState)
            }
            // The sheet layout needs some content even before a sheet type is chosen.
            Spacer(Modifier.height(1.dp))
        },
        list = errors,
    ) { paddingValues, scope, states ->
        screenStates.value = states
        // The factory returns a composable lambda that is invoked at once with this slot's
        // padding, scope and states. Arguments are paired by position here, not by matching names:
        // selectedVariant receives filtersTrigger, variantsFilter receives selectedVariant, and
        // cityItems receives durationIds.
        OfferConfiguratorVariantsScreen3(
            viewModel = viewModel,
            operationState = variantsTrigger,
            bottomSheetType = bottomSheetType,
            sheetVisible = filterChanged,
            selectedVariant = filtersTrigger,
            variantsFilter = selectedVariant,
            dateItems = selectedTexts,
            cityItems = durationIds,
            boardItems = selectedIds,
            transportItems = transportIds,
            participantsItems = selectedNumbers,
            isButtonEnabled = isEnabled,
            analytics = analytics,
        )(paddingValues, scope, states)
    }
}

@Composable
internal fun FilterChips(
    enabled: Boolean,
    configurationType: OfferBasicUI.ConfigurationItem.Type,
    selectedOptions: List<String>,
    availableOptionsLength: Int,
    currentSheetType: BottomSheetType?,
    chipType: BottomSheetType,
    modifier: Modifier = Modifier,
    subtitle: String = "",
    onClick: () -> Unit,
) {
    // With no selections the subtitle is shown. Otherwise the first option is followed by a count
    // of the rest, so ["Mon", "Tue", "Wed"] gives "Mon, +2" and ["Mon"] gives just "Mon".
    val labelText = if (selectedOptions.isEmpty()) subtitle else selectedOptions.first() + if (selectedOptions.size > 1) {
        ", +${selectedOptions.size - 1}"
    } else ""

    val analytics = LocalAnalytics.current

    // The enabled parameter only feeds skeletonGray100 as its padded flag, with a 144 dp width.
    // The chip's own enabled flag means instead that this chip's sheet is the one currently open.
    WAKChips(
        label = labelText,
        modifier = modifier.skeletonGray100(
            conditionedModifier = Modifier.width(144.dp),
            padded = enabled,
            shape = RoundedCornerShape(Paddings.standard)
        ),
        type = WAKChipsType.DropDown,
        onClick = {
            if(availableOptionsLength > 1){
                // Taps do nothing with fewer than two options, which matches the hidden selection
                // indicator. Otherwise the event is logged before onClick runs, and the click text
                // is the same label the chip shows.
                analytics.trackDetailedEvent(
                    "pdp_click",
                    "pdp_configurator_section",
                    layerNameValue = when (configurationType) {
                        // Types without a branch here send a null layer.
                        OfferBasicUI.ConfigurationItem.Type.Date -> "pdp:_configurator:_date:_variant_layer"
                        OfferBasicUI.ConfigurationItem.Type.City -> "pdp:_configurator:_city:_variant_layer"
                        OfferBasicUI.ConfigurationItem.Type.Board -> "pdp:_configurator:_board:_variant_layer"
                        OfferBasicUI.ConfigurationItem.Type.Transport -> "pdp:_configurator:_transport:_variant_layer"
                        else -> null
                    },
                    clickTypeValue = "drop_down_list",
                    clickTextValue = labelText.toAnalyticsSlug(),
                    contentTypeValue = when (chipType) {
                        // This when has no else, so it compiles only while it names every
                        // BottomSheetType, and a new type needs a branch here. The sent strings
                        // differ from the enum names: Duration sends nights, Catering sends board
                        // and Airport sends city.
                        BottomSheetType.Sort -> "sort"
                        BottomSheetType.Date -> "date"
                        BottomSheetType.Duration -> "nights"
                        BottomSheetType.Transport -> "transport"
                        BottomSheetType.Catering -> "board"
                        BottomSheetType.Airport -> "city"
                    },
                    pageTypeValue = "offer",
                    buttonStateValue = "active",
                )
                onClick()
            }
        },
        enabled = currentSheetType == chipType,
        showSelectionIndicator = availableOptionsLength > 1,
    )
}

@Composable
internal fun Variant(
    selected: Boolean,
    variantId: String,
    variant: OfferConfiguratorVariantUI?,
    viewModel: OfferConfiguratorVariantsViewModel,
) {
    val selectedColor = WAKColors.themeColor7()
    val analytics = LocalAnalytics.current
    // The same flag that shows the skeleton placeholders also blocks taps, and a null variant
    // cannot be picked. Picking the row that is already highlighted still reports the pick.
    val onClick: () -> Unit = VariantOnClickAction(selected, variant, analytics, viewModel)
    // Modifier order matters here. The clip comes before clickable, so the ripple keeps the 8 dp
    // rounded shape. The end padding sits inside the click area. drawBehind comes after that
    // padding, so the highlight stops short of the padded end.
    Row(
        modifier = Modifier
            .skeletonGray100(
                conditionedModifier = Modifier.padding(horizontal = Paddings.medium),
                padded = selected
            )
            .clip(RoundedCornerShape(8.dp))
            .then(
                if (!selected && variant != null) {
                    // The row is tappable only outside skeleton mode and with a variant present.
                    // The radio button below gets the same onClick with no such check.
                    Modifier.clickable(onClick = { onClick() })
                } else Modifier
            )
            .padding(end = Paddings.standard)
            .then(
                if (variantId == variant?.id) {
                    // A null variant gives a null id, which never equals the non-null variantId.
                    // Placeholder rows therefore never get the highlight or a checked radio
                    // button.
                    Modifier.drawBehind(VariantBackgroundDrawLambda(selectedColor))
                } else Modifier
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(Paddings.small))
        WAKRadioButton(
            onClick = onClick,
            modifier = Modifier.skeletonGray100(
                padded = selected,
                shape = CircleShape,
            ),
            selected = variantId == variant?.id,
        )
        // weight(1f) gives the labels whatever width the spacers, radio button and price leave,
        // which pushes the price to the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = Paddings.standard, bottom = 12.dp),
        ) {
            // The name is cut to one line with an ellipsis, while the duration line below has no
            // line limit.
            WAKText(
                text = variant?.label,
                modifier = Modifier.fillMaxWidth().skeletonGray100(padded = selected),
                color = WAKColors.themeColor31(),
                overflow = TextOverflow.Ellipsis,
                style = WAKTypography.getCaptionStyle(),
                maxLines = 1
            )
            WAKText(
                text = variant?.durationLabel ?: "",
                modifier = Modifier.fillMaxWidth().skeletonGray100(padded = selected),
                color = WAKColors.themeColor31(),
                style = WAKTypography.getCaptionBoldStyle()
            )
        }
        Spacer(modifier = Modifier.width(Paddings.standard))
        // toInt drops any fraction before formatThousands, so a price of 1299.99 is shown from
        // 1299. With no variant the price becomes 0 and the currency is empty.
        WAKText(
            text = "${formatThousands(variant?.price?.toDouble()?.toInt() ?: 0)} ${variant?.currency ?: ""}",
            modifier = Modifier
                .skeletonGray100(conditionedModifier = Modifier.width(64.dp), padded = selected)
                .padding(top = Paddings.standard, bottom = 12.dp),
            color = WAKColors.themeColor31(),
            style = WAKTypography.getSectionTitleStyle()
        )
        Spacer(modifier = Modifier.width(Paddings.small))
    }
}
