/*
 * Wraps three values in an object that a composable can call to draw EmptyOpinionsBox, with
 * firstText as its title and secondText as its button text.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composable

internal class EmptyOpinionsBoxContent(
    private val firstText: String,
    private val secondText: String,
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        EmptyOpinionsBox(title = firstText, buttonText = secondText, onAddClick = onClick)
    }

}
