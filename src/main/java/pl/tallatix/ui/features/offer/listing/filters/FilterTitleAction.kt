/*
 * Wraps a no-argument callback so that a title click simply runs it.
 */
package pl.tallatix.ui.features.offer.listing.filters

internal class FilterTitleAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
