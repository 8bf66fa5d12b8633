package pl.tallatix.ui.features.orders

import android.app.Application
import android.content.ComponentName
import android.net.ConnectivityManager
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.resources.StringResourceProvider
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import pl.tallatix.data.ApiStack
import pl.tallatix.domain.features.client.login.CheckAuthCodeUseCase
import pl.tallatix.domain.features.client.login.GetLoginUrlUseCase
import pl.tallatix.domain.features.favorites.GetFavoritesCountUseCase
import pl.tallatix.domain.features.orders.GetOrdersUseCase
import pl.tallatix.domain.features.orders.offline.DeleteFilesForOrderUseCase
import pl.tallatix.domain.features.orders.offline.DownloadAllFilesForOrderUseCase
import pl.tallatix.domain.features.orders.offline.GetOrderOfflineMetadataUseCase
import pl.tallatix.ui.analytics.WAKAnalyticsImpl
import pl.tallatix.ui.errors.UIErrorMessageMappingsProviderImpl
import pl.tallatix.ui.features.orders.addOrder.OrderAddViewModel
import pl.tallatix.ui.navigation.MainNavigationDispatcher
import stubs.server.StubServer
import pl.tallatix.testing.awaitUntil

/**
 * The stub server and the customer-panel view models wired as the app's component wires them.
 * Navigation the view models post is kept, and counted by [postedNavigation].
 */
internal class PanelFixture {
    init {
        // Robolectric has no Firebase sessions service: left unbound (before Firebase starts), the
        // sessions SDK keeps the screens' lifecycle events instead of failing on a null binder.
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"))
    }

    val backend = StubServer.start(0, File("stubs/server/data.json"))
    val stack = ApiStack(backend.baseUrl)
    val navigation = MainNavigationDispatcher(stack.context, { StringResourceProvider(stack.context) }, stack.login, stack.user)
    val errors = ErrorDetailsProvider(UIErrorMessageMappingsProviderImpl())
    val analytics = WAKAnalyticsImpl(Firebase.analytics)
    private val posted = mutableListOf<(FragmentActivity, NavController) -> Unit>()
    private val collector = CoroutineScope(Dispatchers.Unconfined).launch {
        navigation.navigationEvents.collect { event -> event?.consumeAndGetContent()?.let { synchronized(posted) { posted += it } } }
    }

    /** Signs in as the stub's customer: the sign-in page answers the code challenge with a code. */
    fun signIn() = runBlocking {
        val loginUrl = Uri.parse(GetLoginUrlUseCase(stack.login)())
        val page = URL("${backend.baseUrl}sso/authorize?code_challenge=${loginUrl.getQueryParameter("code_challenge")}")
            .openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val code = Uri.parse(page.getHeaderField("Location")).getQueryParameter("code")!!
        CheckAuthCodeUseCase(stack.login, stack.favorites, stack.panel, stack.ioScope, stack.push)(code)
    }

    fun ordersViewModel() = OrdersViewModel(
        GetOrdersUseCase(stack.panel), SavedStateHandle(), navigation, errors, DownloadAllFilesForOrderUseCase(stack.panel),
        GetOrderOfflineMetadataUseCase(stack.panel), DeleteFilesForOrderUseCase(stack.panel), analytics, GetFavoritesCountUseCase(stack.favorites),
    )

    fun orderAddViewModel() = OrderAddViewModel(GetOrdersUseCase(stack.panel), SavedStateHandle(), navigation, errors)

    /** The device loses its network: the active network has no transport any more. */
    fun goOffline() {
        val connectivity = stack.context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
    }

    /** How many navigation actions are waiting to be carried out. */
    fun postedNavigation() = synchronized(posted) { posted.size }

    fun stop() {
        collector.cancel()
        backend.stop()
    }
}
