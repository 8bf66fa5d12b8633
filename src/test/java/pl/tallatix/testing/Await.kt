package pl.tallatix.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Lets the main looper run (the view models' coroutines resume there), and [step] a screen's clock, until [done]
 * holds.
 */
fun awaitUntil(timeoutMs: Long = 15_000, step: () -> Unit = {}, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        step()
        Thread.sleep(10)
    }
}
