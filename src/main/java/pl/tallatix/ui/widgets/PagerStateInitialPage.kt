package pl.tallatix.ui.widgets

/** Lambda dla stanu pagera: zwraca zapamiętaną wartość [page]. */
private class PagerStateInitialPage(
    private val page: Int,
) : () -> Int {

    /**
     * Returns the same page on every call.
     */
    override fun invoke(): Int = page
}
