/*
 * Suspending block that hides an error flag after a fixed delay.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ErrorAutoHide(private val errorVisible: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 3000 ms, so the error stays visible for three seconds; if the scope is cancelled
        // first, the flag is left unchanged.
        delay(3000)
        errorVisible.value = false
    }
}
