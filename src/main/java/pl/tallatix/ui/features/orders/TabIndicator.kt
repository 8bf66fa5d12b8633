/*
 * Builds the tab row's indicator lambda, which places a themed bar under the tab whose position
 * matches the selected OrdersType's ordinal.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.features.orders.model.OrdersType
import pl.tallatix.ui.theme.WAKColors

fun tabIndicator(selectedTab: OrdersType): @Composable (tabPositions: List<TabPosition>) -> Unit {
    // tabPositions must contain an entry at the selected type's ordinal, or indexing throws. Only
    // the top corners are rounded, so the bar's bottom edge stays square.
    return { tabPositions: List<TabPosition> ->
        TabRowDefaults.Indicator(
            modifier = Modifier.tabIndicatorOffset(
                tabPositions[OrdersType.values().indexOf(selectedTab)]
            )
                .clip(
                    RoundedCornerShape(
                        topStart = 4.dp,
                        topEnd = 4.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                ),
            color = WAKColors.themeColor24()
        )
    }
}
