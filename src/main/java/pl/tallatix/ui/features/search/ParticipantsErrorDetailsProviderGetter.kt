package pl.tallatix.ui.features.search

/**
 * Reads errorDetailsProvider from the view model on every call.
 */
private class ParticipantsErrorDetailsProviderGetter(private val viewModel: SearchViewModel) :
    () -> DefaultErrorDetailsProvider {

    override fun invoke(): DefaultErrorDetailsProvider {
        return viewModel.errorDetailsProvider
    }
}
