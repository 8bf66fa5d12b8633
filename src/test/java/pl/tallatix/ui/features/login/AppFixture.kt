package pl.tallatix.ui.features.login

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.resources.StringResourceProvider
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import dagger.Lazy
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.garlaro.android.arch.data.local.EncryptedStorageProvider
import pl.tallatix.R
import pl.tallatix.data.ApiStack
import pl.tallatix.data.network.api.AffiliateRepositoryImpl
import pl.tallatix.data.network.api.ConsentsRepositoryImpl
import pl.tallatix.data.network.di.APIModule
import pl.tallatix.data.network.di.APIRestServicesBindingModule
import pl.tallatix.domain.features.affiliate.click.RegisterAppOpenWithDeepLinkUseCase
import pl.tallatix.domain.features.consents.CheckIfConsentsSendUseCase
import pl.tallatix.ui.navigation.MainDeepLinkDispatcher
import pl.tallatix.domain.features.client.login.CheckAuthCodeUseCase
import pl.tallatix.domain.features.client.login.CheckIfLoggedUseCase
import pl.tallatix.domain.features.client.login.ClearChallengeCodeUseCase
import pl.tallatix.domain.features.client.login.GetLoginCallbackScreenUseCase
import pl.tallatix.domain.features.client.login.GetLoginPageUseCase
import pl.tallatix.domain.features.client.login.GetLoginUrlUseCase
import pl.tallatix.domain.features.client.login.GetRegisterUrlUseCase
import pl.tallatix.domain.features.client.login.SaveLoginCallBackScreenUseCase
import pl.tallatix.domain.features.favorites.AddOfferToFavoritesUseCase
import pl.tallatix.domain.features.favorites.DeleteOfferFromFavoritesUseCase
import pl.tallatix.domain.features.favorites.DeleteWishListUseCase
import pl.tallatix.domain.features.favorites.GetClipBoardIdUseCase
import pl.tallatix.domain.features.favorites.GetFavoritesCountUseCase
import pl.tallatix.domain.features.favorites.GetFavoritesUseCase
import pl.tallatix.domain.features.favorites.ShareWishListUseCase
import pl.tallatix.domain.features.offer.configurator.check.CheckOfferPriceUseCase
import pl.tallatix.domain.features.search.listing.GetOfferListingUseCase
import pl.tallatix.ui.analytics.WAKAnalyticsImpl
import pl.tallatix.ui.errors.UIErrorMessageMappingsProviderImpl
import pl.tallatix.ui.features.favorite.WishListViewModel
import pl.tallatix.ui.features.offer.listing.await
import pl.tallatix.ui.features.offer.listing.openHost
import pl.tallatix.ui.navigation.MainNavigationDispatcher
import stubs.server.StubServer

/**
 * The stubs server, the data layer on it and the view models of the account, wish list, menu and sales office
 * screens built as the app's component builds them; navigation runs on the real graph of a host activity.
 */
internal class AppFixture {
    val app: Application = ApplicationProvider.getApplicationContext()

    init {
        // Robolectric has no Firebase sessions service; left unbound, the sessions SDK only queues its events.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"))
    }

    val backend = StubServer.start(0, File("stubs/server/data.json"))
    val stack = ApiStack(backend.baseUrl)
    val navigation = MainNavigationDispatcher(stack.context, Lazy { StringResourceProvider(stack.context) }, stack.login, stack.user)
    val errors = ErrorDetailsProvider(UIErrorMessageMappingsProviderImpl())
    val analytics = WAKAnalyticsImpl(Firebase.analytics)
    val host = openHost(navigation)

    init {
        // The remote config defaults, as the app's start sets them.
        val defaults = Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        await { defaults.takeIf { it.isComplete } }
    }

    /** The browser's part of the sign-in: the page answers the challenge of [loginUrl] with a code. */
    fun codeFor(loginUrl: String): String {
        val page = URL("${backend.baseUrl}sso/authorize?code_challenge=${Uri.parse(loginUrl).getQueryParameter("code_challenge")}")
            .openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        return Uri.parse(page.getHeaderField("Location")).getQueryParameter("code")!!
    }

    fun signIn() = runBlocking {
        CheckAuthCodeUseCase(stack.login, stack.favorites, stack.panel, stack.ioScope, stack.push)(codeFor(GetLoginUrlUseCase(stack.login)()))
    }

    /** Saves the first [count] offers of the Spain listing (two adults) to the wish list, as the listing's heart does. */
    fun addFavourites(count: Int) = runBlocking {
        GetOfferListingUseCase(stack.search).getOfferListing(
            null, listOf(1), emptyList(), emptyList(), 2, emptyList(), emptyList(), emptyList(), emptyList(),
        ).items.take(count).onEach { item ->
            AddOfferToFavoritesUseCase(stack.favorites)(
                item.value, item.transport.startDate!!, item.transport.endDate!!, item.departure.id, item.transport.duration!!, 2, emptyList(),
            )
        }
    }

    /** A link of the site opened in the app (the consents given), as the app's activity hands it on. */
    fun openLink(link: String) = runBlocking {
        val consents = ConsentsRepositoryImpl(EncryptedStorageProvider(stack.context))
        consents.setConsents(consents.getConsents().mapValues { true })
        val affiliate = AffiliateRepositoryImpl(
            APIRestServicesBindingModule().affiliateService(APIModule().affiliateRetrofit(stack.context, stack.server)),
            EncryptedStorageProvider(stack.context),
        )
        MainDeepLinkDispatcher(navigation, RegisterAppOpenWithDeepLinkUseCase(affiliate), CheckIfConsentsSendUseCase(consents))
            .dispatch(Uri.parse(link))
    }

    /** The arguments of the screen [destination] once the host shows it. */
    fun shown(destination: Int): Bundle = await {
        host.get().navController.currentBackStackEntry?.takeIf { it.destination.id == destination }?.let { it.arguments ?: Bundle() }
    }

    /** The next activity the app started (browser tab, share sheet, dialer, store...). */
    fun started(): Intent = await { shadowOf(app).nextStartedActivity }

    private var screen: ActivityController<ComponentActivity>? = null

    /** Shows [content] as its fragment would, in place of the screen shown before. */
    fun show(content: @Composable () -> Unit) {
        screen?.pause()?.stop()?.destroy()
        screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { it.get().setContent(content = content) }
    }

    fun loginViewModel(args: Bundle) = LoginViewModel(
        SavedStateHandle.createHandle(null, args), GetLoginPageUseCase(stack.client),
        CheckAuthCodeUseCase(stack.login, stack.favorites, stack.panel, stack.ioScope, stack.push),
        GetLoginUrlUseCase(stack.login), GetRegisterUrlUseCase(stack.login), ClearChallengeCodeUseCase(stack.login),
        CheckIfLoggedUseCase(stack.login, stack.push), GetLoginCallbackScreenUseCase(stack.login), navigation, errors,
        GetFavoritesCountUseCase(stack.favorites), analytics,
    )

    fun wishListViewModel(state: SavedStateHandle = SavedStateHandle()) = stack.favorites.let { favorites ->
        WishListViewModel(
            state, navigation, errors, GetFavoritesUseCase(favorites), GetFavoritesCountUseCase(favorites),
            DeleteOfferFromFavoritesUseCase(favorites), DeleteWishListUseCase(favorites), AddOfferToFavoritesUseCase(favorites),
            GetClipBoardIdUseCase(favorites), ShareWishListUseCase(favorites), CheckIfLoggedUseCase(stack.login, stack.push),
            CheckAuthCodeUseCase(stack.login, favorites, stack.panel, stack.ioScope, stack.push), GetLoginUrlUseCase(stack.login),
            GetRegisterUrlUseCase(stack.login), ClearChallengeCodeUseCase(stack.login), SaveLoginCallBackScreenUseCase(stack.login),
            CheckOfferPriceUseCase(stack.offer), analytics,
        )
    }

    fun stop() {
        screen?.pause()?.stop()?.destroy()
        host.destroy()
        backend.stop()
    }
}
