package pl.tallatix.ui.features.consents

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.tallatix.domain.features.consents.GetConsentsUseCase
import pl.tallatix.domain.features.consents.SendConsentsUseCase
import pl.tallatix.ui.navigation.MainDeepLinkDispatcher
import pl.tallatix.ui.navigation.MainNavigationDispatcher

/**
 * mainDeepLinkDispatcher is internal, not private, because extension functions in other files,
 * such as openAcceptedLink, cannot reach private members.
 */
@HiltViewModel
class ConsentsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val mainNavigationDispatcher: MainNavigationDispatcher,
    internal val mainDeepLinkDispatcher: MainDeepLinkDispatcher,
    private val getConsentsUseCase: GetConsentsUseCase,
    private val sendConsentsUseCase: SendConsentsUseCase,
) : ViewModel()
