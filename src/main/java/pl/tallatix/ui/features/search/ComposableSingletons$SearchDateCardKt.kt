package pl.tallatix.ui.features.search

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.utils.PicPlaceholder

/**
 * Created once when the file loads and shared by every caller; it captures no state and draws a 20
 * dp square placeholder.
 */
@JvmField
val dateCardLambda: @Composable() () -> Unit = {
      PicPlaceholder(Modifier.size(20.dp))
}
