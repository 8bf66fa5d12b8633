package pl.tallatix.ui.features.offer

import android.app.Application
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import android.os.Looper
import java.time.Duration
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.tallatix.R
import pl.tallatix.data.ApiStack
import pl.tallatix.ui.analytics.WAKAnalyticsImpl
import pl.tallatix.ui.features.map.MapFragmentArgs
import pl.tallatix.ui.features.map.MapViewModel
import pl.tallatix.ui.features.offer.ahead.AheadOfTrip
import pl.tallatix.ui.features.offer.listing.await
import pl.tallatix.ui.features.offer.listing.openHost
import pl.tallatix.ui.features.offer.model.OfferDeepLinkParams
import pl.tallatix.ui.features.offer.opinion.OfferOpinionsBox
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI.OpinionFilters.FilterKey
import pl.tallatix.ui.features.offer.weather.WeatherBottomSheet
import stubs.server.StubServer

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class OfferJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val backend = StubServer.start(0, File("stubs/server/data.json"))
    private val stack = ApiStack(backend.baseUrl).also { letFirebaseSessionsFail() }

    @After
    fun stop() = backend.stop()

    @Test
    fun j21_offerPageLoadsFromTheServerForAnIdOrAWebLinkAndShowsIt() {
        val model = offerViewModel(stack, OfferFragmentArgs(9001))
        val basic = await { model.basicFlow.value.successValue }
        assertEquals("Hotel Sol Palma", basic.offerName)
        assertTrue(await { model.priceFlow.value.successValue }.price > 0)
        val legal = await { model.legalInfoFlow.value.successValue }

        composeHost().setContent { OfferScreen(model, wishListViewModel(stack)) }
        compose.waitForIdle()
        compose.onAllNodesWithText("Hotel Sol Palma").fetchSemanticsNodes().isNotEmpty().let(::assertTrue)
        compose.onNodeWithText(basic.description.title).assertExists()
        compose.onNodeWithText(legal.title).assertExists()

        // A web link's query sets the party before the offer loads.
        val linked = offerViewModel(
            stack,
            OfferFragmentArgs(9001, null, OfferDeepLinkParams(basic.countrySlug, basic.regionSlug, basic.citySlug, "dorosli-3", null)),
        )
        await { linked.basicFlow.value.successValue }
        assertEquals(3, linked.adultsFlow.value)
    }

    @Test
    fun j23_opinionsSummaryFiltersAndPages() {
        val model = offerViewModel(stack, OfferFragmentArgs(9001))
        val opinions = await { model.opinionsExtendedFlow.value.successValue }
        val basic = opinions.basic!!
        assertEquals(2, basic.opinions!!.size)
        assertTrue(basic.sections.any { it.label == "Lokalizacja" })

        composeHost().setContent {
            OfferOpinionsBox(model.opinionsExtendedFlow.value, "Opinie", 5.3f, {}, {}, {}, {}, {})
        }
        compose.onNodeWithText("Lokalizacja").assertExists()

        // A traveller-type filter reloads the opinions from the server, filtered.
        model.opinionFiltersFlow.value[FilterKey.TravellerType] = "couple"
        model.reloadOpinions()
        val filtered = await { model.opinionsExtendedFlow.value.successValue?.basic?.opinions?.takeIf { !model.showBanner.value } }
        assertEquals(listOf("Para"), filtered.map { it.travelReason })
    }

    @Test
    fun j24_destinationWeatherSkiGuideAndTips() {
        val model = offerViewModel(stack, OfferFragmentArgs(9001))
        val tips = await { model.aheadTipsFlow.value.successValue }
        assertTrue(tips.tips.any { it.label == "Waluta" })
        model.loadWeatherYear()
        val weather = await { model.weatherFlow.value.successValue }
        assertEquals(4, weather.year.size)

        composeHost().setContent {
            WeatherBottomSheet(model.weatherFlow.value, {}, {})
            AheadOfTrip(model.aheadTipsFlow.value) {}
        }
        compose.onNodeWithText("Waluta").assertExists()
        compose.onAllNodesWithText("30°C").fetchSemanticsNodes().isNotEmpty().let(::assertTrue)

        // A ski offer loads its lifts and guide.
        val ski = offerViewModel(stack, OfferFragmentArgs(9008))
        val details = await { ski.skiDetailsFlow.value.successValue }
        assertTrue(details.skiLift.sections.flatMap { it.labels }.any { it.value == "45" })
        assertEquals("Silvretta Arena", details.guide!!.sections.first().label)
    }

    @Test
    fun j25_offerLocationOpensTheMapWithTheServersPlaces() {
        val dispatcher = navigation(stack)
        val model = offerViewModel(stack, OfferFragmentArgs(9001), dispatcher)
        val map = await { model.mapFlow.value.successValue }
        assertTrue(map.mapData.attractions.any { it.name == "Katedra La Seu" })

        val host = openHost(dispatcher)
        model.openMap()
        val args = await {
            host.get().navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.mapFragment }?.arguments
        }.let(MapFragmentArgs::fromBundle)
        assertEquals("Hotel Sol Palma", args.map.hotelName)
        assertEquals(39.5696, args.map.latitude!!, 1e-6)

        // The map screen's view model fits the camera around the hotel and its nearest place.
        val bounds = await { MapViewModel(androidx.lifecycle.SavedStateHandle.createHandle(null, args.toBundle()), dispatcher).state.value }
        assertTrue(bounds.contains(com.google.android.gms.maps.model.LatLng(39.5675, 2.6483)))
        host.destroy()
    }

    @Test
    fun j27_shareHandsTheServersLinkInTheTemplateToTheShareSheet() {
        val dispatcher = navigation(stack)
        val model = offerViewModel(stack, OfferFragmentArgs(9001), dispatcher)
        await { model.basicFlow.value.successValue }
        val host = openHost(dispatcher)

        val defaults = Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        while (!defaults.isComplete) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        model.shareOffer()
        val chooser = await { shadowOf(host.get()).nextStartedActivity }
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Zobacz ofertę Hotel Sol Palma: https://") && text.contains("/oferty/") && text.contains("dorosli-2"))
        host.destroy()
    }

    @Test
    fun j28_heartAddsTheOfferToTheWishListAndRemovesIt() {
        val model = offerViewModel(stack, OfferFragmentArgs(9001))
        val wishList = wishListViewModel(stack)
        val basic = await { model.basicFlow.value.successValue }
        val status = androidx.compose.runtime.mutableStateOf<pl.tallatix.ui.features.favorite.AddToFavoriteStatusType?>(null)
        val count = androidx.compose.runtime.mutableIntStateOf(0)
        val adults = androidx.compose.runtime.mutableIntStateOf(2)
        val kids = androidx.compose.runtime.mutableStateOf(emptyList<String>())
        val check = androidx.compose.runtime.mutableStateOf(model.priceFlow.value)
        val analytics = WAKAnalyticsImpl(Firebase.analytics)

        FavoriteClickAction(analytics, kotlinx.coroutines.MainScope(), wishList, model, count, status, check, adults, kids)(basic)
        val saved = await { wishList.favoritesFlow.value.getOrNull()?.takeIf { it.items.isNotEmpty() } }
        assertTrue(basic.isInWishList(saved, 2, emptyList()))
        assertTrue(!basic.isInWishList(saved, 3, emptyList())) // the same term for another party is not saved

        WishListRemoveAction(analytics, wishList, count, check, adults, kids)(basic)
        // The last offer out leaves no wish list.
        await { wishList.favoritesFlow.value.takeIf { it.isSuccess && it.getOrNull() == null } }
    }

    @Test
    fun anUnknownOfferShowsItsErrorInsteadOfThePage() {
        val model = offerViewModel(stack, OfferFragmentArgs(1))
        val error = await { (model.basicFlow.value as? com.garlaro.android.arch.ui.OperationState.Error)?.errorDetails }
        composeHost().setContent { OfferScreen(model, wishListViewModel(stack)) }
        compose.onNodeWithText("Oferta 1 nie istnieje.").assertExists()
        compose.onNodeWithText(error.message).assertExists()
        compose.onNodeWithText("Hotel Sol Palma").assertDoesNotExist()
    }
}
