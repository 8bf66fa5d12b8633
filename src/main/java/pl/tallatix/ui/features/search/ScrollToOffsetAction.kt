/*
 * Scrolls a scroll state to the offset held in a mutable int state.
 */
package pl.tallatix.ui.features.search

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState

/**
 * Scrolls the screen to the stored offset
 */
class ScrollToOffsetAction(
    private val scrollState: ScrollState,
    private val scrollOffsetState: MutableIntState,
) {

    /**
     * The offset is read at call time, and the call suspends while scrolling.
     */
    suspend fun run() {
        scrollState.scrollTo(scrollOffsetState.intValue)
    }
}
