package pl.tallatix.ui.features.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.WAKColors

internal class ToolbarActionsLambda(
    private val onNavigateBack: () -> Unit,
) {
    @Composable
    operator fun RowScope.invoke() {
        // The full-size Box lets the row be aligned to the bottom of the toolbar area.
        Box(modifier = Modifier.fillMaxSize()) {
            // A 72dp-high bar with a 24dp-rounded background. It spans the full width and centres
            // the search field vertically.
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(72.dp)
                    .align(Alignment.BottomCenter)
                    .background(
                        color = WAKColors.themeColor25(),
                        shape = RoundedCornerShape(24.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping this field runs onNavigateBack.
                SearchInput(onClick = onNavigateBack)
            }
        }
    }
}
