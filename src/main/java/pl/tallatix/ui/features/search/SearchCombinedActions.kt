package pl.tallatix.ui.features.search

/**
 * Deleguje akcję do dwóch callbacków wywoływanych w określonej kolejności.
 */
internal class SearchCombinedActions(
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
) : () -> Unit {


    /**
     * Wywołuje kolejno przypisane akcje.
     */
    override fun invoke() {
        // The second action runs only if the first returns normally.
        firstAction()
        secondAction()
    }
}
