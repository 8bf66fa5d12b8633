/*
 * Draws the tab row's indicator under the current tab, with rounded top corners. Its color
 * switches from the loading color to the selected color once the operation state has a success
 * value.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.orders.tabIndicatorLoading
import pl.tallatix.ui.features.orders.tabSelected
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.theme.WAKColors

internal class TabsIndicator(
    private val tabs: List<Tab>,
    private val tab: Tab,
    private val state: OperationState<*>,
) : @Composable (List<TabPosition>) -> Unit {

    @Composable
    override fun invoke(tabPositions: List<TabPosition>) =
        TabRowDefaults.Indicator(
            modifier = Modifier
                .tabIndicatorOffset(
                    tabPositions[tabs.indexOf(tab)]
                )
                .clip(
                    RoundedCornerShape(
                        topStart = 4.dp,
                        topEnd = 4.dp
                    )
                ),
            color = when {
                state.successValue != null -> WAKColors.tabSelected
                else -> WAKColors.tabIndicatorLoading
            }
        )
}
