package pl.tallatix.ui.features.search

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.utils.PicPlaceholder

@JvmField
val departureCardLambda: @Composable() () -> Unit = {
      PicPlaceholder(Modifier.size(20.dp))
}
