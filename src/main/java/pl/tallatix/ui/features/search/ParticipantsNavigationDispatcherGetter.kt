package pl.tallatix.ui.features.search

/**
 * Looks up the dispatcher on each call; the result may be null.
 */
private class ParticipantsNavigationDispatcherGetter(private val viewModel: SearchViewModel) :
    () -> NavigationDispatcher<SearchNavigationEvent>? {

    override fun invoke(): NavigationDispatcher<SearchNavigationEvent>? {
        return viewModel.navigationDispatcher
    }
}
