package pl.tallatix.ui.features.search

/**
 * Reads the property on each call, not once at construction.
 */
internal class MainDataErrorDetailsProvider(
    private val viewModel: SearchViewModel,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return viewModel.errorDetailsProvider
    }
}
