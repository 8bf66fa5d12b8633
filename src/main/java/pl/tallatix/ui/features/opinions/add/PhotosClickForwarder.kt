/*
 * Wraps onClick in a new lambda that just forwards the call.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable

@Composable
internal inline fun PhotosClickForwarder(noinline onClick: () -> Unit): () -> Unit = {
    onClick()
}
