/*
 * Wraps a nullable-argument lambda as a java.util.function.Predicate; the Int argument is never
 * read.
 */
package pl.tallatix.ui.features.search.destination

import java.util.function.Predicate

class FunctionPredicate<T>(
    private val unused: Int,
    private val predicate: (T?) -> Boolean
) : Predicate<T?> {
    override fun test(item: T?): Boolean = predicate(item)
}
