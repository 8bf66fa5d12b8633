package pl.tallatix.ui.features.search

import android.app.Application
import android.content.ComponentName
import android.os.Bundle
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.navigation.NavigationEvent
import com.garlaro.android.arch.ui.resources.StringResourceProvider
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import pl.tallatix.data.ApiStack
import pl.tallatix.domain.features.search.autcomplete.GetSearchAutocompleteUseCase
import pl.tallatix.domain.features.search.citites.GetSearchCitiesUseCase
import pl.tallatix.domain.features.search.config.GetSearchConfigUseCase
import pl.tallatix.domain.features.search.config.SaveSearchConfigUseCase
import pl.tallatix.domain.features.search.countries.GetSearchCountriesUseCase
import pl.tallatix.domain.features.search.departures.GetSearchDeparturesUseCase
import pl.tallatix.domain.features.search.metadata.GetOfferSearchUseCase
import pl.tallatix.domain.features.search.participants.GetSearchParticipantsUseCase
import pl.tallatix.domain.features.search.regions.GetSearchRegionsUseCase
import pl.tallatix.ui.analytics.WAKAnalyticsImpl
import pl.tallatix.ui.errors.UIErrorMessageMappingsProviderImpl
import pl.tallatix.ui.features.search.destination.SearchHistoryDataStore
import pl.tallatix.ui.navigation.MainNavigationDispatcher
import stubs.server.StubServer

/**
 * What the screens' view models get from the app's component, built the same way, against the
 * stubs server started in-process. [navigatedTo] carries out the navigation they posted.
 */
internal class FeatureStack {
    val server: StubServer = StubServer.start(0, File("stubs/server/data.json"))
    val api = ApiStack(server.baseUrl).also {
        // Robolectric has no Firebase sessions service, so the sessions SDK is kept from binding it.
        shadowOf(it.context as Application).declareComponentUnbindable(
            ComponentName(it.context, "com.google.firebase.sessions.SessionLifecycleService")
        )
    }
    val errors = ErrorDetailsProvider(UIErrorMessageMappingsProviderImpl())
    val analytics = WAKAnalyticsImpl(FirebaseAnalytics.getInstance(api.context))
    val navigation = MainNavigationDispatcher(api.context, { StringResourceProvider(api.context) }, api.login, api.user)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val events = mutableListOf<NavigationEvent>()

    init {
        // Once the sessions SDK has bound a service of an earlier test's application, its client
        // still fails on a Firebase thread; Crashlytics' handler would then end the test JVM.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught on ${thread.name}: $e") }
        CoroutineScope(Dispatchers.Unconfined + scope.coroutineContext[kotlinx.coroutines.Job]!!).launch {
            navigation.navigationEvents.collect { event -> event?.let { synchronized(events) { events += it } } }
        }
    }

    /** A preferences DataStore on [name], open until [stop] (one process keeps one per file). */
    fun dataStore(name: String, storeScope: CoroutineScope = scope) =
        PreferenceDataStoreFactory.create(scope = storeScope, produceFile = { api.context.preferencesDataStoreFile(name) })

    fun searchViewModel(args: SearchFragmentArgs = searchArgs(), history: SearchHistoryDataStore = SearchHistoryDataStore(dataStore("search"))) =
        SearchViewModel(
            SavedStateHandle(args.toBundle().let { bundle -> bundle.keySet().associateWith { bundle.get(it) } }),
            navigation, errors,
            GetSearchParticipantsUseCase(api.search), GetSearchDeparturesUseCase(api.search), GetSearchCountriesUseCase(api.search),
            GetSearchRegionsUseCase(api.search), GetSearchCitiesUseCase(api.search), GetOfferSearchUseCase(api.search),
            GetSearchAutocompleteUseCase(api.search), history, GetSearchConfigUseCase(api.search), SaveSearchConfigUseCase(api.search),
            analytics,
        )

    /** Runs the navigation posted so far as the activity would; gives the destinations and their arguments. */
    fun navigatedTo(activity: FragmentActivity): List<Pair<Int, Bundle?>> {
        val destinations = mutableListOf<Pair<Int, Bundle?>>()
        val controller = object : NavController(activity) {
            override fun navigate(resId: Int, args: Bundle?, navOptions: NavOptions?) {
                destinations += resId to args
            }
        }
        synchronized(events) { events.toList() }.forEach { it.consumeAndGetContent()?.invoke(activity, controller) }
        return destinations
    }

    fun stop() {
        scope.cancel()
        server.stop()
    }
}

internal fun searchArgs(skipSearchConfig: Boolean = false) = SearchFragmentArgs(
    "homepage", emptyArray(), emptyArray(), emptyArray(), emptyArray(), emptyArray(), emptyArray(), emptyArray(), emptyArray(),
    false, skipSearchConfig,
)
