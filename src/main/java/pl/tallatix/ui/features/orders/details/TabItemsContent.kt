/*
 * Draws one Material tab per list entry and marks the entry equal to the current tab as selected.
 * Text style, color and skeleton padding depend on whether the tab is selected and whether the
 * operation state holds a success value. A click reaches onTabClick only when that value exists
 * and the tab is not already selected.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.orders.tabText
import pl.tallatix.ui.features.orders.tabSelected
import pl.tallatix.ui.features.orders.tabUnselected
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.padding
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKText

class TabItemsContent(
    private val tabs: List<Tab>,
    private val tab: Tab,
    private val state: OperationState<*>,
    private val onTabClick: (Tab) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        tabs.forEachIndexed { index, currentTab ->
            val isTabSelected = index == tabs.indexOf(tab)
            Tab(
                selected = isTabSelected,
                onClick = {
                    if (state.successValue != null) {
                        if (!isTabSelected) onTabClick(currentTab)
                    }
                }
            ) {
                WAKText(
                    modifier = Modifier.padding(Paddings.tabText).skeletonGray100(
                        padded = state.successValue == null
                    ),
                    text = stringResource(currentTab.titleRes),
                    style = when {
                        isTabSelected -> WAKTypography.buttonStyle
                        else -> WAKTypography.buttonBoldStyle
                    },
                    color = when {
                        isTabSelected -> WAKColors.tabSelected
                        else -> WAKColors.tabUnselected
                    }
                )
            }
        }
    }
}
