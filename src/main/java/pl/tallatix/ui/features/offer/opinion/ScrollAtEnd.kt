/*
 * Reports whether the scroll sits at its maximum offset, which also holds when nothing can scroll.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.foundation.ScrollState

private fun ScrollAtEnd(scrollState: ScrollState): () -> Boolean = object : () -> Boolean {
    override fun invoke() = scrollState.value == scrollState.maxValue
}
