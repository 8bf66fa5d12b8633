package pl.tallatix.ui.features.orders

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import pl.tallatix.ui.utils.picPlaceholder

internal val placeholderImage20: @Composable () -> Unit = {
	picPlaceholder(Modifier.size(20.dp))
}

/**
 * Draws the same 20 dp placeholder as placeholderImage20, so a size change to one does not affect
 * the other.
 */
internal val placeholderImage20Alt: @Composable () -> Unit = {
	picPlaceholder(Modifier.size(20.dp))
}

internal val placeholderImage16: @Composable () -> Unit = {
	picPlaceholder(Modifier.size(16.dp))
}
