/*
 * Turns a tap offset in the text into navigation: the first URL annotation covering that character
 * is passed to navigationDispatcher.
 */
package pl.tallatix.ui.features.main

import androidx.compose.ui.text.AnnotatedString

class TopInfoUrlClickHandler(
    private val text: AnnotatedString,
    private val viewModel: MainViewModel,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // A tap outside any URL span gives an empty list, so nothing happens.
        text.getStringAnnotations("URL", offset, offset)
            .firstOrNull()
            ?.let { viewModel.navigationDispatcher.navigateTo(it.item) }
    }
}
