/*
 * Handles a tap at a character offset in annotated text by opening the app store when a "URL"
 * annotation covers that offset.
 */
package pl.tallatix.ui.features.menu.more

import androidx.compose.ui.text.AnnotatedString

class LinkClickAction(
    private val text: AnnotatedString,
    private val viewModel: MoreViewModel,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        val link = text.getStringAnnotations(
            "URL",
            offset, offset
        ).firstOrNull()

        link?.let {
            // The annotation's value is not used; a tap on any URL annotation leads to the same
            // destination.
            viewModel.navigationDispatcher.toAppStore()
        }
    }
}
