/*
 * Draws a vertical list of configuration cards, one per offer configuration item, whose look and
 * clickability depend on the loaded filter state. OfferConfiguratorFiltersBox reorders the
 * incoming items and passes each one, with the shared filters, disabled and highlighted flags and
 * click callback, to Item. Item derives an active flag from the successful filter value and the
 * item's type. That flag chooses the icon URL, the text and chevron colours, the greyed background
 * and whether a tap reaches onConfigurationClick. While filters has no success value, every card
 * is inactive.
 */
package pl.tallatix.ui.features.offer.configurator.filters

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.configurator.filters.model.OfferConfiguratorFiltersUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

@Composable
fun Item(
    filters: OperationState<OfferConfiguratorFiltersUI>,
    item: OfferBasicUI.ConfigurationItem,
    onConfigurationClick: (OfferBasicUI.ConfigurationItem) -> Unit,
    activeIcon: String,
    inactiveIcon: String,
    label: String,
    disabled: Boolean,
    highlighted: Boolean
) {
    // A null successValue makes every card inactive, whatever its type.
    val value = filters.successValue

    // The item is active when the filter belonging to its configuration type is available
    val isActive = when {
        // disabled is checked first, so it overrides even the type that would otherwise always be
        // active.
        disabled -> false
        value == null -> false
        else -> when (item.type.ordinal) {
            0 -> true
            // Either of the two date filters (departure date, duration) having a choice is enough.
            1 -> value.departureDate.hasMultiSelectOptions() || value.durations.hasMultiSelectOptions()
            2 -> value.departurePlace.hasMultiSelectOptions()
            3 -> value.catering.hasMultiSelectOptions()
            4 -> value.transportType.hasMultiSelectOptions()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // The accent colour themeColor14 needs both a loaded value and highlighted; otherwise, for
    // example when highlighted is true but the value is null, the border uses themeColor12.
    val stroke = BorderStroke(
        width = 1.dp,
        color = if (filters.successValue != null && highlighted) WAKColors.themeColor14() else WAKColors.themeColor12()
    )

    val shape = RoundedCornerShape(8.dp)

    // Clipping comes before clickable, so the tap indication stays inside the 8 dp rounded shape;
    // inactive cards get no click handler at all and are filled with themeColor10, and the
    // skeleton padded flag is true whenever the value is missing or the card is not highlighted.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .border(stroke, shape)
            .clip(shape)
            .then(
                if (isActive) {
                    Modifier.clickable { onConfigurationClick(item) }
                } else {
                    Modifier
                }
            )
            .then(
                if (!isActive) {
                    Modifier.background(WAKColors.themeColor10(), shape)
                } else {
                    Modifier
                }
            )
            .skeletonGray100(
                padded = filters.successValue == null || !highlighted,
                shape = shape
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The icon URL is picked only by the active flag, not by disabled or highlighted
            // directly.
            WAKImage(
                imageUrl = if (isActive) activeIcon else inactiveIcon,
                modifier = Modifier.size(20.dp)
            ) {}

            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                WAKText(
                    text = item.title,
                    color = WAKColors.themeColor2(),
                    style = WAKTypography.getSubtitleStyle()
                )

                // The value line and the chevron share one colour rule: themeColor30 when active,
                // themeColor1 when not.
                WAKText(
                    text = label,
                    color = if (isActive) WAKColors.themeColor30() else WAKColors.themeColor1(),
                    style = WAKTypography.getButtonBoldStyle()
                )
            }

            // Decorative chevron with no content description.
            Icon(
                painter = painterResource(id = R.drawable.wak_ic_chevron_right),
                contentDescription = null,
                tint = if (isActive) WAKColors.themeColor30() else WAKColors.themeColor1()
            )
        }
    }
}

/**
 * Renders the cards in a column spaced by Paddings.small; every card gets the same disabled and
 * highlighted flags, so they cannot differ per card.
 */
@Composable
fun OfferConfiguratorFiltersBox(
    configurations: List<OfferBasicUI.ConfigurationItem>,
    filters: OperationState<OfferConfiguratorFiltersUI>,
    disabled: Boolean,
    highlighted: Boolean,
    onConfigurationClick: (OfferBasicUI.ConfigurationItem) -> Unit
) {
    // With exactly five configurations the fourth and fifth swap places
    val items = configurations.toMutableList().apply {
        // toMutableList makes a new list, so the swap never touches the caller's list; for [a, b,
        // c, d, e] the cards appear as [a, b, c, e, d], while any other size keeps the original
        // order.
        if (configurations.size == 5) {
            this[3] = configurations[4]
            this[4] = configurations[3]
        }
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(Paddings.small),
        horizontalAlignment = Alignment.Start
    ) {
        // Each card takes icon, inactiveIcon and value straight from its own item; only filters,
        // the flags and the callback are shared.
        items.forEach {
            // The title comes from item.title; the second line shows its value.
            Item(
                filters = filters,
                item = it,
                onConfigurationClick = onConfigurationClick,
                activeIcon = it.icon,
                inactiveIcon = it.inactiveIcon,
                label = it.value,
                disabled = disabled,
                highlighted = highlighted
            )
        }
    }
}
