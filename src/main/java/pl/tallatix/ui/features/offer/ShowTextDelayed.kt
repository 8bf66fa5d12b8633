/*
 * Waits 500 ms, then stores the given text in the state; ShowTextAction clears the state first and
 * launches this.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import pl.tallatix.ui.common.model.FormattedTextUI

internal suspend fun showTextDelayed(it: FormattedTextUI, textState: MutableState<FormattedTextUI?>) {
    delay(500)
    textState.value = it
}
