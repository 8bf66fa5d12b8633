/*
 * Builds the app's repositories by hand for tests, calling the modules' factory functions. They
 * all share one object mapper, one communication error mapper, one encrypted storage and one IO
 * coroutine scope. Kotlin runs the property initializers and the init block in declaration order.
 * So the init block prepares the keystore, Firebase and the shadow network, and creates the
 * storage, before any repository exists. Then the server repository gets serverUrl before the
 * login Retrofit and the OkHttp client are built from it, and login exists before the main client,
 * favourites and push take it. Services built from the one Retrofit are shared where more than one
 * repository needs them.
 */
package pl.tallatix.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.garlaro.android.arch.app.AppInfoProviderImpl
import com.garlaro.android.arch.app.logging.LoggerImpl
import com.garlaro.android.arch.data.firebase.messaging.FirebaseMessagingTokenProviderImpl
import com.garlaro.android.arch.data.local.EncryptedStorageProvider
import com.garlaro.android.arch.data.local.LocalFilesRepositoryImpl
import com.garlaro.android.arch.data.network.CommunicationExceptionMapper
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import pl.tallatix.data.network.api.CustomerPanelRepositoryImpl
import pl.tallatix.data.network.api.FavoritesRepositoryImpl
import pl.tallatix.data.network.api.LoginRepositoryImpl
import pl.tallatix.data.network.api.OfferRepositoryImpl
import pl.tallatix.data.network.api.OpinionRepositoryImpl
import pl.tallatix.data.network.api.PushRepositoryImpl
import pl.tallatix.data.network.api.SearchRepositoryImpl
import pl.tallatix.data.network.api.ServerRepositoryImpl
import pl.tallatix.data.network.api.UserRepositoryImpl
import pl.tallatix.data.network.api.model.LoginParams
import pl.tallatix.data.network.di.APIModule
import pl.tallatix.data.network.di.APIModule_ApiObjectMapperFactory
import pl.tallatix.data.network.di.APIModule_ProvideOkHttpClientFactory
import pl.tallatix.data.network.di.APIModule_Retrofit1LoginFactory
import pl.tallatix.data.network.di.APIModule_RetrofitFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule
import pl.tallatix.data.network.di.APIRestServicesBindingModule_CustomerPanelServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_DocumentDownloadServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_FavoritesServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_LoginServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_MainPageServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_OfferServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_OpinionServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_ParserServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_SearchServiceFactory
import pl.tallatix.testing.FakeAndroidKeyStore

/**
 * The data layer wired as the app's component wires it (the modules' providers, the repositories'
 * constructors), with the server setting pointed at [serverUrl].
 */
internal class ApiStack(serverUrl: String) {
    /**
     * Robolectric's application context, used by every piece below that takes a Context.
     */
    val context: Context = ApplicationProvider.getApplicationContext()
    private val apiModule = APIModule()
    private val services = APIRestServicesBindingModule()
    private val storage: EncryptedStorageProvider
    /**
     * The same mapper serves the error mapper, the server repository, both Retrofits and search.
     * So any reply is read with one configuration.
     */
    private val mapper = APIModule_ApiObjectMapperFactory.apiObjectMapper(apiModule)
    /**
     * Every repository receives this one instance to turn communication failures into domain
     * exceptions.
     */
    private val errors = CommunicationExceptionMapper(LoggerImpl(), mapper)
    /**
     * With a SupervisorJob, one failed child does not cancel the scope or its other children. The
     * scope is exposed again as ioScope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        // Runs first in init, ahead of creating the encrypted storage at the end of this block.
        FakeAndroidKeyStore.install()
        // As at the app's start (the manifest's init provider does not run for a plain Application).
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // Robolectric's default network has no transport, which the offline check reads as no network.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // Gives the active network a Wi-Fi transport. The `!!` fails the whole construction if the
        // service is absent.
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) },
        )
        // Assigned last in init, so it exists before the property initializers below read it.
        storage = EncryptedStorageProvider(context)
    }

    /**
     * The URL is set during construction, before the login Retrofit and the OkHttp client are
     * built from this repository.
     */
    val server = ServerRepositoryImpl(mapper, storage).also { it.setServerUrl(serverUrl) }
    private val loginParams = LoginParams("https://api.travel.example/api/v1/customer-app/sso/verify-token/", true)
    /**
     * Sign-in uses its own Retrofit, built from the same mapper, server repository and login
     * parameters, separate from the main one.
     */
    val login = LoginRepositoryImpl(
        context, storage,
        APIRestServicesBindingModule_LoginServiceFactory.loginService(
            services, APIModule_Retrofit1LoginFactory.retrofit1Login(apiModule, context, mapper, loginParams, server),
        ),
        loginParams, errors,
    )
    /**
     * Built after login, because the OkHttp client receives both the server and login
     * repositories.
     */
    private val retrofit = APIModule_RetrofitFactory.retrofit(
        apiModule,
        APIModule_ProvideOkHttpClientFactory.provideOkHttpClient(apiModule, context, false, AppInfoProviderImpl(context), server, login),
        mapper, server,
    )
    /**
     * One instance serves the client, customer panel and user repositories.
     */
    private val panelService = APIRestServicesBindingModule_CustomerPanelServiceFactory.customerPanelService(services, retrofit)
    /**
     * One local file repository is shared by menu, search, customer panel and opinion.
     */
    private val localFiles = LocalFilesRepositoryImpl(context, Dispatchers.IO)
    /**
     * Shared by search and offer.
     */
    private val parserService = APIRestServicesBindingModule_ParserServiceFactory.parserService(services, retrofit)
    val client = pl.tallatix.data.network.api.ClientRepositoryImpl(panelService, errors)
    /**
     * Menu, customer panel and opinion each get a fresh ExternalContentResolverImpl rather than a
     * shared one.
     */
    val menu = pl.tallatix.data.network.api.MenuRepositoryImpl(
        context, services.faqService(retrofit), errors,
        com.garlaro.android.arch.app.device.content.ExternalContentResolverImpl(context), localFiles,
    )
    val saleroom = pl.tallatix.data.network.api.SaleroomRepositoryImpl(services.saleroomService(retrofit), errors)

    val search = SearchRepositoryImpl(
        mapper, Dispatchers.IO, localFiles,
        APIRestServicesBindingModule_SearchServiceFactory.searchService(services, retrofit), parserService,
        APIRestServicesBindingModule_MainPageServiceFactory.mainPageService(services, retrofit), errors,
    )
    val offer = OfferRepositoryImpl(APIRestServicesBindingModule_OfferServiceFactory.offerService(services, retrofit), parserService, errors)
    val favorites = FavoritesRepositoryImpl(
        storage, errors, APIRestServicesBindingModule_FavoritesServiceFactory.favoritesService(services, retrofit), login,
    )
    val panel = CustomerPanelRepositoryImpl(
        panelService, mapper, Dispatchers.IO, errors,
        APIRestServicesBindingModule_DocumentDownloadServiceFactory.documentDownloadService(services, retrofit),
        localFiles, com.garlaro.android.arch.app.device.content.ExternalContentResolverImpl(context), storage,
    )
    val user = UserRepositoryImpl(panelService, errors)
    /**
     * Push receives the shared scope for its work.
     */
    val push = PushRepositoryImpl(storage, FirebaseMessagingTokenProviderImpl(storage), login, scope)
    /**
     * The same scope, exposed for callers such as the sign-in use case that need it.
     */
    val ioScope = scope
    val reservation = pl.tallatix.data.network.api.ReservationRepositoryImpl(
        pl.tallatix.data.network.di.APIRestServicesBindingModule_ReservationFirstStepSendServiceFactory.reservationFirstStepSendService(services, retrofit), errors,
    )
    val opinion = OpinionRepositoryImpl(
        context, errors, localFiles, com.garlaro.android.arch.app.device.content.ExternalContentResolverImpl(context),
        APIRestServicesBindingModule_OpinionServiceFactory.opinionService(services, retrofit),
    )
}
