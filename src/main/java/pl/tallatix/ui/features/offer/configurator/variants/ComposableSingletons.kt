package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// 12dp spacer shown as an item of the variants list
internal val leadingSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.size(12.dp)
    )
}

// 12dp spacer shown as an item of the variants list
internal val trailingSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.size(12.dp)
    )
}
