package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKText

/**
 * Shows one page of twelve cells, so items must hold at least (page + 1) * 12 entries or indexing
 * throws; page 2 reads items 24 to 35.
 */
@Composable
private fun PagerScope.CitiesPage(
    items: List<String?>,
    itemWidth: Dp,
    page: Int,
    onItemClick: (String) -> Unit,
) {
    FlowRow(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = Paddings.medium),
        horizontalArrangement = Arrangement.spacedBy(space = Paddings.extraSmall),
        verticalArrangement = Arrangement.spacedBy(space = Paddings.small),
    ) {
        repeat(times = 12) { index ->
            val city = items[page * 12 + index]
            WAKText(
                text = city,
                modifier =
                    Modifier
                        .width(itemWidth / 2)
                        .then(
                            if (city != null) {
                                // Null entries still take a cell, keeping later cities in
                                // position, but get no click handler.
                                Modifier.clickable { onItemClick(city) }
                            } else {
                                Modifier
                            },
                        ),
                style = WAKTypography.buttonBoldStyle,
                maxLines = 2,
            )
        }
    }
}
