/*
 * Sets a Boolean state back to false after 3000 ms.
 */
package pl.tallatix.ui.features.menu.faq

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun MutableState<Boolean>.resetFlagAfterDelay() {
    delay(3000)
    value = false
}
