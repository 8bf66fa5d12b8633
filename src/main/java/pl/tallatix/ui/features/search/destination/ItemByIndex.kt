/*
 * Looks up the item at a numeric index, then passes it to factory, which returns null.
 */
package pl.tallatix.ui.features.search.destination

class ItemByIndex(val items: List<Any?>) : (Any?) -> Any? {
    val factory: (Any?) -> Any? = NullItemKey

    override fun invoke(p1: Any?): Any? = items.get((p1 as Number).toInt()).let { factory(it) }
}
