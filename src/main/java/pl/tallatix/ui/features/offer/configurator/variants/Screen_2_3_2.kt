/*
 * Hides the modal bottom sheet by launching its suspending hide() on the given scope, so the click
 * handler itself returns at once.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class `Screen_2_3_2`(
    private val `$sheetState`: ModalBottomSheetState,
    private val `$scope`: CoroutineScope,
) : Function0<Unit> {
  public override fun invoke() {
    `$scope`.launch {
      `$sheetState`.hide()
    }
  }
}
