/*
 * Reports the pager's page count as the number of slides.
 */
package pl.tallatix.ui.features.favorite

internal class EmptyBoxPagerCount(
    private val slides: Array<FavoritesSlides>,
) : () -> Int {
    override fun invoke(): Int = slides.size
}
