package pl.tallatix.ui.features.saleroom

private class PageCountLambda(private val items: List<String?>) : () -> Int {

    /**
     * A partial trailing group is a page too, so 30 items give 3 pages.
     */
    override fun invoke(): Int = (items.size + 11) / 12

}
