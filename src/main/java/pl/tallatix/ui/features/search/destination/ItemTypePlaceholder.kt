package pl.tallatix.ui.features.search.destination

// Key lambda of the inlined items() call; never used because no key is given.
class ItemTypePlaceholder : (Any?) -> Any? {
    /**
     * Casts the argument to a number, then always throws and never returns.
     */
    override fun invoke(p1: Any?): Any? {
        (p1 as Number).toInt()
        throw NullPointerException()
    }
}
