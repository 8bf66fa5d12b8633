package pl.tallatix.ui.features.consents.details

import android.net.Uri
import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pl.tallatix.domain.features.consents.GetConsentsUseCase
import pl.tallatix.domain.features.consents.SendConsentsUseCase
import pl.tallatix.domain.features.consents.model.AnalyticsConsent
import pl.tallatix.ui.navigation.MainDeepLinkDispatcher
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@HiltViewModel
class ConsentsDetailsViewModel @Inject constructor(
    private val state: SavedStateHandle,
    private val mainNavigationDispatcher: MainNavigationDispatcher,
    internal val mainDeepLinkDispatcher: MainDeepLinkDispatcher,
    getConsentsUseCase: GetConsentsUseCase,
    private val sendConsentsUseCase: SendConsentsUseCase,
) : ViewModel() {

    /**
     * The map is Compose snapshot state, so changing its entries recomposes readers even though
     * the flow keeps holding the same map instance.
     */
    private val consentsFlow = MutableStateFlow(
        mutableStateMapOf<AnalyticsConsent, Boolean>().apply {
            // Consents are read once, synchronously, when the view model is created.
            putAll(getConsentsUseCase.consentsRepository.getConsents())
        }
    )
    val consents = consentsFlow.asStateFlow()

    fun goBack() {
        mainNavigationDispatcher.navigateBack()
    }

    /**
     * Stores the choices as the switches show them. Reached from the consents screen
     * ("restartOnAccept", the default), the app then starts past the consents and opens the link
     * that waited for them ("uri"); reached from elsewhere, it goes back.
     */
    fun acceptConsents() {
        sendConsentsUseCase(consents.value)
        if (state.get<Boolean>("restartOnAccept") != false) {
            mainNavigationDispatcher.restart()
            state.get<Uri>("uri")?.let { viewModelScope.launch { acceptConsentsLambda(it) } }
        } else {
            goBack()
        }
    }
}
