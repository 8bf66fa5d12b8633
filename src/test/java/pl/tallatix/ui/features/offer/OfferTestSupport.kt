/*
 * Builds the offer page's and the wish list's view models by hand from use cases over one
 * ApiStack, so tests can run them against the stubs server without the app's component. It also
 * provides two Robolectric helpers: an uncaught-exception filter and a Compose host activity. Each
 * builder takes a dispatcher that defaults to a new one over the same stack. Passing one
 * dispatcher to both builders makes the two view models share it. Analytics in both go to
 * Firebase.analytics.
 */
package pl.tallatix.ui.features.offer

import androidx.lifecycle.SavedStateHandle
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.resources.StringResourceProvider
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dagger.Lazy
import pl.tallatix.data.ApiStack
import pl.tallatix.domain.features.client.login.CheckAuthCodeUseCase
import pl.tallatix.domain.features.client.login.CheckIfLoggedUseCase
import pl.tallatix.domain.features.client.login.ClearChallengeCodeUseCase
import pl.tallatix.domain.features.client.login.GetLoginUrlUseCase
import pl.tallatix.domain.features.client.login.GetRegisterUrlUseCase
import pl.tallatix.domain.features.client.login.SaveLoginCallBackScreenUseCase
import pl.tallatix.domain.features.deeplink.GetOfferDeepLinkDataUseCase
import pl.tallatix.domain.features.favorites.AddOfferToFavoritesUseCase
import pl.tallatix.domain.features.favorites.DeleteOfferFromFavoritesUseCase
import pl.tallatix.domain.features.favorites.DeleteWishListUseCase
import pl.tallatix.domain.features.favorites.GetClipBoardIdUseCase
import pl.tallatix.domain.features.favorites.GetFavoritesCountUseCase
import pl.tallatix.domain.features.favorites.GetFavoritesUseCase
import pl.tallatix.domain.features.favorites.ShareWishListUseCase
import pl.tallatix.domain.features.offer.ahead.GetAheadOfTripTipsUseCase
import pl.tallatix.domain.features.offer.allternative.CheckAlternativeRoomUseCase
import pl.tallatix.domain.features.offer.allternative.CheckAlternativeVariantUseCase
import pl.tallatix.domain.features.offer.allternative.CheckIfAnyAlternativeProviderAvailableUseCase
import pl.tallatix.domain.features.offer.basic.GetOfferBasicUseCase
import pl.tallatix.domain.features.offer.configurator.check.CheckOfferPriceUseCase
import pl.tallatix.domain.features.offer.configurator.filters.GetOfferConfiguratorFiltersUseCase
import pl.tallatix.domain.features.offer.legalinfo.GetLegalInfoUseCase
import pl.tallatix.domain.features.offer.map.GetMapUseCase
import pl.tallatix.domain.features.offer.opinion.GetOfferOpinionsExtendedUseCase
import pl.tallatix.domain.features.offer.opinion.GetOfferOpinionsListUseCase
import pl.tallatix.domain.features.offer.opinion.GetOfferOpinionsUseCase
import pl.tallatix.domain.features.offer.share.ShareOfferUseCase
import pl.tallatix.domain.features.offer.ski.GetSkiDetailsUseCase
import pl.tallatix.domain.features.offer.weather.GetAvailableWeatherUseCase
import pl.tallatix.ui.analytics.WAKAnalyticsImpl
import pl.tallatix.ui.errors.UIErrorMessageMappingsProviderImpl
import pl.tallatix.ui.features.favorite.WishListViewModel
import pl.tallatix.ui.navigation.MainNavigationDispatcher

/** The app's dispatcher over the data layer of [stack]. */
internal fun navigation(stack: ApiStack) =
    MainNavigationDispatcher(stack.context, Lazy { StringResourceProvider(stack.context) }, stack.login, stack.user)

/** The offer page's view model as the app's component builds it, over the data layer of [stack]. */
internal fun offerViewModel(
    stack: ApiStack,
    args: OfferFragmentArgs,
    dispatcher: MainNavigationDispatcher = navigation(stack),
): OfferViewModel {
    // One offer data source serves every offer use case below.
    val offer = stack.offer
    val price = CheckOfferPriceUseCase(offer)
    val room = CheckAlternativeRoomUseCase(offer)
    // The variant check is built on the same price and room use case instances that the view model
    // receives, not on copies.
    val variant = CheckAlternativeVariantUseCase(offer, price, room)
    val basic = GetOfferBasicUseCase(offer)
    // Arguments are positional, so their order must follow OfferViewModel's constructor.
    return OfferViewModel(
        SavedStateHandle.createHandle(null, args.toBundle()),
        basic,
        GetOfferOpinionsUseCase(offer),
        GetOfferOpinionsExtendedUseCase(offer),
        GetOfferOpinionsListUseCase(offer),
        GetAvailableWeatherUseCase(offer),
        GetAheadOfTripTipsUseCase(offer),
        GetSkiDetailsUseCase(offer),
        GetMapUseCase(offer),
        price,
        room,
        variant,
        CheckIfAnyAlternativeProviderAvailableUseCase(stack.search, basic, price, variant, room),
        GetOfferConfiguratorFiltersUseCase(offer),
        GetOfferDeepLinkDataUseCase(offer),
        dispatcher,
        ErrorDetailsProvider(UIErrorMessageMappingsProviderImpl()),
        WAKAnalyticsImpl(Firebase.analytics),
        GetLegalInfoUseCase(offer),
        ShareOfferUseCase(offer),
        OfferProductsHelperImpl(),
    )
}

/** The activity's wish list view model as the app's component builds it. */
internal fun wishListViewModel(stack: ApiStack, dispatcher: MainNavigationDispatcher = navigation(stack)) =
    WishListViewModel(
        SavedStateHandle(),
        dispatcher,
        ErrorDetailsProvider(UIErrorMessageMappingsProviderImpl()),
        GetFavoritesUseCase(stack.favorites),
        GetFavoritesCountUseCase(stack.favorites),
        DeleteOfferFromFavoritesUseCase(stack.favorites),
        DeleteWishListUseCase(stack.favorites),
        AddOfferToFavoritesUseCase(stack.favorites),
        GetClipBoardIdUseCase(stack.favorites),
        ShareWishListUseCase(stack.favorites),
        CheckIfLoggedUseCase(stack.login, stack.push),
        CheckAuthCodeUseCase(stack.login, stack.favorites, stack.panel, stack.ioScope, stack.push),
        GetLoginUrlUseCase(stack.login),
        GetRegisterUrlUseCase(stack.login),
        ClearChallengeCodeUseCase(stack.login),
        SaveLoginCallBackScreenUseCase(stack.login),
        CheckOfferPriceUseCase(stack.offer),
        WAKAnalyticsImpl(Firebase.analytics),
    )

/**
 * Firebase sessions' client finds no bound service under Robolectric once an activity starts, and
 * fails on its own thread; only that failure is let go.
 */
internal fun letFirebaseSessionsFail() {
    // Each call captures whatever handler is current, which may be an earlier wrapper, so repeated
    // calls chain their filters.
    val previous = Thread.getDefaultUncaughtExceptionHandler()
    // Any exception with a frame in the com.google.firebase.sessions package is dropped. Others go
    // to the previous handler, or are dropped when there was none.
    Thread.setDefaultUncaughtExceptionHandler { thread, e ->
        if (!e.stackTrace.any { it.className.startsWith("com.google.firebase.sessions.") }) previous?.uncaughtException(thread, e)
    }
}

/** A Compose host activity, with Firebase as the app has it after start. */
internal fun composeHost(): androidx.activity.ComponentActivity {
    // setup takes the activity through create, start and resume, so it is ready to host content.
    val activity = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
    // The default FirebaseApp is initialized only when none exists yet, since initializing it a
    // second time throws.
    if (com.google.firebase.FirebaseApp.getApps(activity).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(activity)
    return activity
}
