package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import pl.tallatix.ui.theme.Paddings

@Composable
private fun Advantages() {
    // Wraps after three items per row, and the horizontal scroll lets a row wider than the screen
    // scroll instead of being clipped.
    FlowRow(
        modifier =
            Modifier
                .padding(all = Paddings.medium)
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
        maxItemsInEachRow = 3,
        horizontalArrangement = Arrangement.spacedBy(space = Paddings.small, alignment = Alignment.CenterHorizontally),
    ) {
        // Items appear in this order, left to right.
        AdvantageItem(iconRes = Images.icAdvantage1)
        AdvantageItem(iconRes = Images.icAdvantage2)
        AdvantageItem(iconRes = Images.icAdvantage3)
    }
}
