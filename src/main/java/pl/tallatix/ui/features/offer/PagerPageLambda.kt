/*
 * Wraps a fixed page number as a function that always returns it.
 */
package pl.tallatix.ui.features.offer

private class PagerPageLambda(
    private val page: Int
) : (() -> Int) {
    override fun invoke() = page
}
