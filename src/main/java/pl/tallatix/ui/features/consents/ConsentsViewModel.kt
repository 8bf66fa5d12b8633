package pl.tallatix.ui.features.consents

import android.net.Uri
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
) : ViewModel() {

    /**
     * Accepts every consent, then starts the app past this screen; a link that opened the app
     * before the consents were sent ("uri") is opened next.
     */
    fun onAcceptClick() {
        sendConsentsUseCase(getConsentsUseCase().mapValues { true })
        mainNavigationDispatcher.restart()
        savedStateHandle.get<Uri>("uri")?.let { openAcceptedLink(it) }
    }

    /**
     * The privacy policy and terms open in the browser.
     */
    fun onLinkClick(url: String) {
        mainNavigationDispatcher.openChromeTabs(url)
    }

    /**
     * The details screen, with a switch per consent; it keeps the link that waits for the consents.
     */
    fun onUseProgramClick() {
        mainNavigationDispatcher.toUri(savedStateHandle.get<Uri>("uri"))
    }
}
