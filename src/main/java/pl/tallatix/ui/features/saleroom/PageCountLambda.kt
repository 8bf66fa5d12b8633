package pl.tallatix.ui.features.saleroom

private class PageCountLambda(private val items: List<String?>) : () -> Int {

    /**
     * Integer division drops a partial trailing group, so 30 items give 2 pages.
     */
    override fun invoke(): Int = items.size / 12

}
