package pl.tallatix.ui.features.search

/**
 * UI event handler for changing the number of adults
 */
class AdultsChangeAction(
    private val viewModel: SearchViewModel,
) : (Int) -> Unit {

    /**
     * The count is forwarded unchanged, with no bounds applied here.
     */
    override fun invoke(count: Int) {
        viewModel.onAdultsChange(count)
    }
}
