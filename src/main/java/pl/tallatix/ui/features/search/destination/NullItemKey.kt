/*
 * A function object that returns null for any argument.
 */
package pl.tallatix.ui.features.search.destination

object NullItemKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Nothing? = null
}
