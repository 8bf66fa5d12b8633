/*
 * Wraps a two-argument Kotlin function as a Comparator; the Int argument is never read.
 */
package pl.tallatix.ui.features.search.destination

class FunctionComparator<T>(
    @Suppress("unused") private val type: Int,
    private val function: (T?, T?) -> Int
) :
    Comparator<T> {
    override fun compare(item1: T?, item2: T?): Int = function(item1, item2)
}
