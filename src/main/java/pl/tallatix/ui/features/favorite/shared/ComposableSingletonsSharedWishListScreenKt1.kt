/*
 * Holds one stored composable lambda that calls WAKTitleBarCenter with RemoteConfigKeys.Y1, so the
 * same instance is reused.
 */
package pl.tallatix.ui.features.favorite.shared

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKTitleBarCenter

@Suppress("ktlint")
public object ComposableSingletonsSharedWishListScreenKt1 {
  public val lambda1: @Composable () -> Unit = {
    WAKTitleBarCenter(RemoteConfigKeys.Y1)
  }
}
