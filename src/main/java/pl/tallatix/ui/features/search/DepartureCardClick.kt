/*
 * Wraps a click callback in a function object that forwards every call to it unchanged.
 */
package pl.tallatix.ui.features.search

internal class DepartureCardClick(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
