/*
 * Wraps a callback in a class that forwards each call unchanged.
 */
package pl.tallatix.ui.features.offer.opinion

internal class SectionsAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
