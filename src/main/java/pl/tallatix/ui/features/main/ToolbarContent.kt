package pl.tallatix.ui.features.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.WAKColors

/**
 * Fixed 112.dp app bar; the same themeColor25 is given to the modifier background and to
 * backgroundColor, so both layers match.
 */
@Composable
internal fun AnimatedVisibilityScope.ToolbarContent(
    onClick: () -> Unit,
) {
    TopAppBar(
        modifier = Modifier
            .background(WAKColors.themeColor25(), shape = RectangleShape)
            .height(112.dp)
            .graphicsLayer { },
        backgroundColor = WAKColors.themeColor25(),
    ) {
        with(ToolbarActionsLambda(onClick)) { invoke() }
    }
}
