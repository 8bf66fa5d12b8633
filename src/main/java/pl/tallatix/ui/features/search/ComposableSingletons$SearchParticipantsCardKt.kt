package pl.tallatix.ui.features.search

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.utils.PicPlaceholder

/**
 * Same 20 dp placeholder as the date and departure lambdas.
 */
@JvmField
val participantsCardLambda: @Composable() () -> Unit = {
      PicPlaceholder(Modifier.size(20.dp))
}
