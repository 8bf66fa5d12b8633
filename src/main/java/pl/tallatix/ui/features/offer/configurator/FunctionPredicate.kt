package pl.tallatix.ui.features.offer.configurator

import java.util.function.Predicate

// Wrapper to convert Function to Predicate
private class FunctionPredicate<T : Any>(private val function: (T) -> Boolean) : Predicate<T> {
    /**
     * Lets a Kotlin lambda serve where a java.util.function.Predicate is required.
     */
    override fun test(t: T): Boolean = function(t)
}
