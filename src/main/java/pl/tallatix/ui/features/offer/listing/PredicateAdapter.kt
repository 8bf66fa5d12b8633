package pl.tallatix.ui.features.offer.listing

import java.util.function.Predicate

/**
 * Adapts a Kotlin function to [Predicate]; [tag] only tells the call sites apart.
 */
class PredicateAdapter(
    val tag: Int,
    val function: (Any?) -> Boolean
) : Predicate<Any?> {
    /**
     * Delegates directly; any exception from the function reaches the caller.
     */
    override fun test(item: Any?): Boolean {
        return function(item)
    }
}
