/*
 * Adapts a Kotlin function to a java.util.function.Predicate; kind is only stored and never read
 * here.
 */
package pl.tallatix.ui.features.search

import java.util.function.Predicate

/**
 * Predicate opakowujący funkcję.
 */
class FunctionPredicate(
    val kind: Int,
    val function: (Any?) -> Boolean
) : Predicate<Any?> {
    override fun test(t: Any?): Boolean = function(t)
}
