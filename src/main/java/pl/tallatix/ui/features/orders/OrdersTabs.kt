/*
 * Builds a composable lambda that draws one Tab per title and maps each tab's position to the
 * OrdersType constant with the same ordinal. The selected tab gets the regular button style and
 * themeColor24. The others get the bold style and themeColor31. Titles are cut to one line ending
 * in an ellipsis.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.features.orders.model.OrdersType
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKText

fun ordersTabs(
    tabs: List<String>,
    selectedTab: OrdersType,
    onTabSelected: (OrdersType) -> Unit
) = @Composable {
    tabs.forEachIndexed { index, title ->
        val selected = index == OrdersType.values().indexOf(selectedTab)
        Tab(
            selected = selected,
            onClick = { onTabSelected(OrdersType.values()[index]) },
            content = {
                WAKText(
                    modifier = Modifier.padding(horizontal = Paddings.b, vertical = 6.dp),
                    text = title,
                    style = if (selected) WAKTypography.getButtonStyle() else WAKTypography.getButtonBoldStyle(),
                    color = if (selected) WAKColors.themeColor24() else WAKColors.themeColor31(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        )
    }
}
