/*
 * Draws the expand/collapse text button with the label chosen by ChipsListContent and wires its
 * click to ChipsListItemClick. The scope parameter lets it be called from inside AnimatedContent.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.widgets.WAKTextButton

internal data class ChipsListItemButton(
    val analytics: WAKAnalytics,
    val selectedKeys: SnapshotStateList<String>,
    val filterUi: FilterUI,
    val onDeselect: () -> Unit,
    val keyboardController: SoftwareKeyboardController?,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        label: String,
    ) {
        // A fresh click handler is built on each composition. As a data class it compares equal
        // when its fields match.
        WAKTextButton(
            text = label,
            onClick = ChipsListItemClick(
                analytics,
                selectedKeys,
                filterUi,
                onDeselect,
                keyboardController,
            ),
        )
    }
}
