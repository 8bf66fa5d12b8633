package pl.tallatix.ui.features.offer.listing

import java.util.Comparator

/**
 * Adapts a Kotlin function to [Comparator]; [tag] only tells the call sites apart.
 */
class ComparatorAdapter(
    val tag: Int,
    val function: (Any?, Any?) -> Int
) : Comparator<Any?> {
    /**
     * Returns the function's result unchanged, so its sign defines the order.
     */
    override fun compare(first: Any?, second: Any?): Int {
        return function(first, second)
    }
}
