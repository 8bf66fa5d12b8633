package pl.tallatix.ui.features.offer.listing

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.navigation.RootNavigationActivity
import com.garlaro.android.arch.ui.resources.StringResourceProvider
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dagger.Lazy
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import pl.tallatix.R
import pl.tallatix.data.ApiStack
import pl.tallatix.domain.features.deeplink.GetListingDeepLinkFiltersUseCase
import pl.tallatix.domain.features.search.filters.GetAvailableFiltersUseCase
import pl.tallatix.domain.features.search.listing.GetOfferListingUseCase
import pl.tallatix.ui.analytics.WAKAnalyticsImpl
import pl.tallatix.ui.errors.UIErrorMessageMappingsProviderImpl
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.navigation.MainNavigationDispatcher

/** Stands in for the graph's other screens. */
class ListingStandInScreen : Fragment()

/** A root activity like MainActivity: the real nav graph, driven by the test's dispatcher. */
class ListingHostActivity : RootNavigationActivity() {
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.startsWith("pl.tallatix.ui.features.")) ListingStandInScreen() else super.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)
        navController.graph = navController.navInflater.inflate(R.navigation.nav_graph_main)
        observeNavigationEvents(navigation)
    }

    companion object {
        lateinit var navigation: MainNavigationDispatcher
    }
}

/** The listing's view model as the app's component builds it, over the data layer of [stack]. */
internal fun listingViewModel(stack: ApiStack, args: OfferListingFragmentArgs): OfferListingViewModel {
    val navigation = MainNavigationDispatcher(stack.context, Lazy { StringResourceProvider(stack.context) }, stack.login, stack.user)
    return OfferListingViewModel(
        GetOfferListingUseCase(stack.search),
        GetAvailableFiltersUseCase(stack.search),
        GetListingDeepLinkFiltersUseCase(stack.search),
        SavedStateHandle.createHandle(null, args.toBundle()),
        navigation,
        ErrorDetailsProvider(UIErrorMessageMappingsProviderImpl()),
        WAKAnalyticsImpl(Firebase.analytics),
    )
}

internal fun listingArgs(
    countries: List<ListingFilter> = emptyList(),
    deepLink: List<String> = listOf("", "", "", ""),
) = OfferListingFragmentArgs(
    countries.toTypedArray(), emptyArray(), emptyArray(), emptyArray(), emptyArray(), emptyArray(), emptyArray(), emptyArray(),
    deepLink[0], deepLink[1], deepLink[2], deepLink[3], 2,
)

/** Runs the main looper until [read] gives a value (the calls to the stub server end off it). */
internal fun <T : Any> await(read: () -> T?): T {
    val deadline = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        check(System.currentTimeMillis() < deadline) { "nothing came" }
        Thread.sleep(20)
    }
}

/** The app's navigation host, following [navigation]'s events. */
internal fun openHost(navigation: MainNavigationDispatcher): ActivityController<ListingHostActivity> {
    ListingHostActivity.navigation = navigation
    return Robolectric.buildActivity(ListingHostActivity::class.java).setup()
}
