/*
 * Shows three fixed icons in one centered, spaced row that can scroll sideways when it is wider
 * than the screen.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.ui.res.painterResource
import pl.tallatix.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import pl.tallatix.ui.theme.Paddings

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AdvantagesFlow() {
    // horizontalScroll gives the row an unbounded maximum width, so it never wraps because of
    // width; with three images and maxItemsInEachRow = 3, all of them stay on one line.
    FlowRow(
        modifier =
            Modifier
                .padding(all = Paddings.c)
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
        maxItemsInEachRow = 3,
        horizontalArrangement = Arrangement.spacedBy(space = Paddings.b, alignment = Alignment.CenterHorizontally),
    ) {
        // A null contentDescription makes accessibility services treat these icons as decorative.
        Image(painter = painterResource(R.drawable.ic_24_coupon), contentDescription = null)
        Image(painter = painterResource(R.drawable.ic_24_time), contentDescription = null)
        Image(painter = painterResource(R.drawable.ic_24_place), contentDescription = null)
    }
}
