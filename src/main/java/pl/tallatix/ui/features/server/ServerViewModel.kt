package pl.tallatix.ui.features.server

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pl.tallatix.domain.features.server.GetServerListUseCase
import pl.tallatix.domain.features.server.GetServerUseCase
import pl.tallatix.domain.features.server.SetServerUseCase
import pl.tallatix.ui.navigation.MainDeepLinkDispatcher
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@HiltViewModel
class ServerViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    val navigationDispatcher: MainNavigationDispatcher,
    val mainDeepLinkDispatcher: MainDeepLinkDispatcher,
    getServerListUseCase: GetServerListUseCase,
    val setServerUseCase: SetServerUseCase,
    getServerUseCase: GetServerUseCase,
) : ViewModel() {
    /**
     * The use case is called once at construction; the list is not refreshed afterwards.
     */
    private val mutableServerList = MutableStateFlow(getServerListUseCase())

    val serverList = mutableServerList.asStateFlow()

    /**
     * Initializers run in declaration order, so the list and current URL must be declared before
     * the selected URL that reads them.
     */
    private val mutableCurrentUrl = MutableStateFlow(getServerUseCase())

    val currentUrl = mutableCurrentUrl.asStateFlow()

    /**
     * Null when the current URL matches no listed server, which leaves no list item selected.
     */
    val mutableSelectedUrl = MutableStateFlow(
        serverList.value.find { it.url == mutableCurrentUrl.value }?.url,
    )

    val selectedUrl = mutableSelectedUrl.asStateFlow()

    // The custom URL is prefilled only when the selected URL is not one of the listed servers
    private val mutableUrl = MutableStateFlow(
        run {
            if (serverList.value.any { it.url == selectedUrl.value }) {
                ""
            } else {
                currentUrl.value
            }
        },
    )

    val url = mutableUrl.asStateFlow()

    /**
     * Selects a listed server, or (null) the custom URL field.
     */
    fun openUrl(url: String?) {
        // Setting the same URL again emits nothing, because StateFlow skips equal values.
        viewModelScope.launch { mutableSelectedUrl.emit(url) }
    }

    /**
     * The link that waited for the server choice ("uri") is handled once the server is saved.
     */
    suspend fun onSelectUri(uri: Uri) = SelectUriAction(this, uri)()
}
