/*
 * Adapts a Kotlin (Any?) -> Boolean function to a Java Predicate.
 */
package pl.tallatix.ui.features.offer.listing.filters

import java.util.function.Predicate

class Function1Predicate(
    private val function: (Any?) -> Boolean,
) : Predicate<Any?> {
    override fun test(t: Any?) = function(t)
}
