/*
 * Turns app-level navigation requests into screen changes, external intents and activity or
 * fragment actions, all through one injected dispatcher. Most entry points build a generated Args
 * object, turn it into a Bundle and pass it with a destination id to the inherited navigate.
 * Others hand an action object or a lambda to withFragment or withActivity, and many methods are
 * plain aliases of these. The tab methods pass a screen-name constant to
 * loginRepository.setAccessToken before moving, and logout reads the repository back to choose a
 * login callback strategy. dialPhone and sendEmail start intents from the injected context and
 * report a refused start or a missing handler with a toast or a global message.
 */
package pl.tallatix.ui.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.garlaro.android.arch.ui.navigation.NavigationDispatcher
import com.garlaro.android.arch.ui.resources.StringResource
import com.garlaro.android.arch.ui.resources.StringResourceProvider
import dagger.Lazy
import java.io.Serializable
import javax.inject.Inject
import javax.inject.Singleton
import pl.tallatix.R
import pl.tallatix.domain.repositories.LoginRepository
import pl.tallatix.domain.repositories.UserRepository
import pl.tallatix.ui.features.login.LoginFragmentArgs
import pl.tallatix.ui.features.map.MapFragmentArgs
import pl.tallatix.ui.features.map.model.MapDataUI
import pl.tallatix.ui.features.media.gallery.MediaGalleryFragmentArgs
import pl.tallatix.ui.features.media.model.MediaUI
import pl.tallatix.ui.features.media.slides.MediaSlidesFragmentArgs
import pl.tallatix.ui.features.offer.OfferFragmentArgs
import pl.tallatix.ui.features.offer.configurator.OfferConfiguratorFragmentArgs
import pl.tallatix.ui.features.offer.configurator.filters.model.OfferConfiguratorFiltersUI
import pl.tallatix.ui.features.offer.configurator.variants.OfferConfiguratorVariantsFragmentArgs
import pl.tallatix.ui.features.offer.listing.OfferListingFragmentArgs
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.model.OfferParams
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI
import pl.tallatix.ui.features.opinions.add.step.first.AddOpinionStepFirstFragmentArgs
import pl.tallatix.ui.features.opinions.add.step.second.AddOpinionStepSecondFragmentArgs
import pl.tallatix.ui.features.orders.details.OrderDetailsFragmentArgs
import pl.tallatix.ui.utils.RemoteConfigKeys

/**
 * One instance serves the whole graph, so every caller shares this dispatcher;
 * stringResourceProvider is a dagger Lazy and is only resolved when get is called on it.
 */
@Singleton
class MainNavigationDispatcher @Inject constructor(
	val context: Context,
	val stringResourceProvider: Lazy<StringResourceProvider>,
	val loginRepository: LoginRepository,
	private val userRepository: UserRepository,
) : NavigationDispatcher() {

	/**
	 * The defaults open the listing for two adults with no kids and no filters. Each list becomes
	 * an array for the generated args, and the deep-link fields and gclId stay empty; only
	 * handleDeepLink fills them.
	 */
	fun toOfferListing(
		adults: Int = 2,
		kidsAges: List<String> = emptyList(),
		destinationCountries: List<ListingFilter> = emptyList(),
		destinationRegions: List<ListingFilter> = emptyList(),
		destinationCities: List<ListingFilter> = emptyList(),
		tripDates: List<String> = emptyList(),
		departurePlaces: List<ListingFilter> = emptyList(),
		filters: List<ListingKeyFilter> = emptyList(),
		other: List<ListingKeyFilter> = emptyList(),
	) {
		withFragment(ToOfferListingAction)

		navigate(
			R.id.offerListingFragment,
			OfferListingFragmentArgs(
				destinationCountry = destinationCountries.toTypedArray(),
				destinationRegion = destinationRegions.toTypedArray(),
				destinationCity = destinationCities.toTypedArray(),
				kidsAges = kidsAges.toTypedArray(),
				tripDate = tripDates.toTypedArray(),
				departurePlaces = departurePlaces.toTypedArray(),
				filters = filters.toTypedArray(),
				other = other.toTypedArray(),
				deepLinkStartingPath = "",
				deepLinkDestination = "",
				deepLinkParams = "",
				gclId = "",
				adults = adults
			).toBundle()
		)
	}

	fun handleDeepLink(url: String, gclId: String) {
		val uri = Uri.parse(url)

		val encodedPath = uri.encodedPath
		if (encodedPath != null) {
			// Splitting "/a//b/" yields empty pieces from the leading, doubled and trailing
			// slashes, and the filter leaves [a, b].
			val pathSegments = encodedPath.split("/").filter { it.isNotEmpty() }
			if (pathSegments.isEmpty()) return
			// The party size is fixed here at two adults and no kids, whereas toOfferListing lets
			// callers set it.
			navigate(
				R.id.offerListingFragment,
				OfferListingFragmentArgs(
					destinationCountry = emptyArray(),
					destinationRegion = emptyArray(),
					destinationCity = emptyArray(),
					kidsAges = emptyArray(),
					tripDate = emptyArray(),
					departurePlaces = emptyArray(),
					filters = emptyArray(),
					other = emptyArray(),
					deepLinkStartingPath = pathSegments[0],
					deepLinkDestination = if (pathSegments.size > 1) pathSegments[1] else "",
					deepLinkParams = url.split("?").let { if (it.size > 1) it[1] else "" },
					gclId = gclId,
					adults = 2
				).toBundle()
			)
		}
	}

	/**
	 * Packs every search parameter, together with this dispatcher, into a ToSearchAction and hands
	 * it to withFragment; this method calls navigate nowhere itself.
	 */
	fun toSearch(
		pageType: String,
		adults: Int,
		kidsAges: List<String>,
		destinationCountries: List<ListingFilter>,
		destinationRegions: List<ListingFilter>,
		destinationCities: List<ListingFilter>,
		tripDates: List<String>,
		departurePlaces: List<ListingFilter>,
		filters: List<ListingKeyFilter>,
		other: List<ListingKeyFilter>,
		shouldChangeTransportType: Boolean,
		skipSearchConfig: Boolean,
	) {
		withFragment(
			ToSearchAction(
				navigationDispatcher = this,
				pageType = pageType,
				adults = adults,
				kidsAges = kidsAges,
				destinationCountry = destinationCountries,
				destinationRegion = destinationRegions,
				destinationCity = destinationCities,
				tripDates = tripDates,
				departurePlaces = departurePlaces,
				filters = filters,
				other = other,
				shouldChangeTransportType = shouldChangeTransportType,
				skipSearchConfig = skipSearchConfig,
			)
		)
	}

	/**
	 * This overload opens an in-app offer by id. The String overload below passes a share link to
	 * the inherited navigate(String) instead.
	 */
	fun toOffer(offerId: Int, params: OfferParams) {
		navigate(R.id.offerFragment, OfferFragmentArgs(offerId, params).toBundle())
	}

	/**
	 * The booking page of a reserved offer opens outside the app.
	 */
	fun toOffer(shareLink: String) = navigate(shareLink)

	/**
	 * The configurator starts at the noTripsDatesPicker destination. kidsAges becomes an array for
	 * the generated args, and the other values are passed through in the same order.
	 */
	fun toConfigurator(
		offerId: Int,
		offerBasic: OfferBasicUI,
		initialHash: String,
		adults: Int,
		kidsAges: List<String>,
		listingPrice: Int,
		indexOnList: Int,
		gclId: String,
	) = navigate(
		R.id.noTripsDatesPicker,
		OfferConfiguratorFragmentArgs(offerId, offerBasic, initialHash, adults, kidsAges.toTypedArray(), listingPrice, indexOnList, gclId).toBundle()
	)

	/**
	 * The listing opened from the configurator's alternatives, for the same party.
	 */
	fun navigateToListing(adults: Int, kidsAges: List<String>, listingKeyFilters: List<ListingKeyFilter> = emptyList()) =
		toOfferListing(adults = adults, kidsAges = kidsAges, filters = listingKeyFilters)

	/**
	 * Same as toOfferListing with every default: two adults and no filters.
	 */
	fun toOfferListingDefaults() = toOfferListing()

	/**
	 * showMap and openMap below are aliases that end here.
	 */
	fun toMap(mapDataUI: MapDataUI) = navigate(
		R.id.mapFragment,
		MapFragmentArgs(mapDataUI).toBundle()
	)

	fun showMap(mapDataUI: MapDataUI) = toMap(mapDataUI)

	fun openMap(mapDataUI: MapDataUI) = toMap(mapDataUI)

	fun toLocationSettings() {
		withActivity(ToLocationSettingsAction)
	}

	/**
	 * Passes the FRAGMENT_MAIN name to setAccessToken before any navigation. With requireLogin,
	 * the rest is left to ToDiscoverAction, which receives this dispatcher. Otherwise mainFragment
	 * opens with popIncluding = true.
	 */
	fun toDiscover(requireLogin: Boolean) {
		loginRepository.setAccessToken(FRAGMENT_MAIN)
		if (requireLogin) {
			withFragment(ToDiscoverAction(this))
		} else {
			navigate(
				R.id.mainFragment,
				popIncluding = true
			)
		}
	}

	/**
	 * openHome, openSearch, navigateToFirstTab and navigateToHome are all aliases of toDiscover.
	 */
	fun openHome(requireLogin: Boolean) = toDiscover(requireLogin)

	fun openSearch(requireLogin: Boolean) = toDiscover(requireLogin)

	fun navigateToFirstTab(requireLogin: Boolean) = toDiscover(requireLogin)

	fun navigateToHome(requireLogin: Boolean) = toDiscover(requireLogin)

	/**
	 * popIncluding is the negation of requireLogin: requireLogin = false gives popIncluding =
	 * true, and the reverse.
	 */
	fun toWishList(requireLogin: Boolean) {
		loginRepository.setAccessToken(FRAGMENT_WISH_LIST)
		navigate(
			R.id.wishListFragment,
			popIncluding = !requireLogin
		)
	}

	/**
	 * openWishList, openFavorites (where requireLogin defaults to false), toSendTab,
	 * navigateToSecondTab and navigateToFavorites all end in toWishList.
	 */
	fun openWishList(requireLogin: Boolean) = toWishList(requireLogin)

	fun openFavorites(requireLogin: Boolean = false) = toWishList(requireLogin)

	fun toSendTab(requireLogin: Boolean) = toWishList(requireLogin)

	fun navigateToSecondTab(requireLogin: Boolean) = toWishList(requireLogin)

	fun navigateToFavorites(requireLogin: Boolean) = toWishList(requireLogin)

	/**
	 * The FRAGMENT_ORDERS name is stored before the login check, so it is kept whether the orders
	 * screen or the login screen opens.
	 */
	fun toOrders() {
		loginRepository.setAccessToken(FRAGMENT_ORDERS)
		if (loginRepository.isLoggedIn()) {
			navigate(
				R.id.ordersFragment,
				popIncluding = false
			)
		} else {
			// Strategy 2 here is the same value that logout picks for FRAGMENT_ORDERS.
			navigate(
				R.id.loginFragment,
				LoginFragmentArgs(2).toBundle()
			)
		}
	}

	/**
	 * toMessagesTab, navigateToThirdTab and openAccount are aliases of toOrders.
	 */
	fun toMessagesTab() = toOrders()

	fun navigateToThirdTab() = toOrders()

	fun openAccount() = toOrders()

	/**
	 * The More tab.
	 */
	fun toMore() = navigate(
		R.id.moreFragment,
		popIncluding = true
	)

	/**
	 * openMore, openProfile, toAccountTab, navigateToFourthTab and navigateToAccount are aliases
	 * of toMore.
	 */
	fun openMore() = toMore()

	fun openProfile() = toMore()

	fun toAccountTab() = toMore()

	fun navigateToFourthTab() = toMore()

	fun navigateToAccount() = toMore()

	/**
	 * Clears the user data, then matches the value from getUserEmail against the three screen-name
	 * constants to pick the callback strategy. "MainFragment" gives 0, "WishListFragment" gives 1,
	 * "OrdersFragment" gives 2 and anything else gives 3. That same value goes to toLogin as
	 * callbackScreen.
	 */
	override fun logout() {
		loginRepository.getRefreshToken()
		userRepository.clearUserData()
		val email = loginRepository.getUserEmail()
		toLogin(
			callbackStrategy = when (email) {
				FRAGMENT_MAIN -> 0
				FRAGMENT_ORDERS -> 2
				FRAGMENT_WISH_LIST -> 1
				else -> 3
			}, callbackScreen = email
		)
	}

	/**
	 * Stores callbackScreen through setAccessToken before opening the login screen, which gets
	 * callbackStrategy as its only argument.
	 */
	fun toLogin(callbackStrategy: Int, callbackScreen: String) {
		loginRepository.setAccessToken(callbackScreen)
		navigate(
			R.id.loginFragment,
			LoginFragmentArgs(callbackStrategy).toBundle()
		)
	}

	/**
	 * The media list becomes an array for the generated args, and stars is passed as hotelStars.
	 */
	fun toMediaGallery(title: String, stars: Float, media: List<MediaUI>) {
		navigate(
			R.id.mediaGalleryFragment,
			MediaGalleryFragmentArgs(
				title = title,
				hotelStars = stars,
				media = media.toTypedArray()
			).toBundle()
		)
	}

	/**
	 * position goes in unchecked as initialPosition, and the list becomes an array.
	 */
	fun toMediaSlides(position: Int, backToGallery: Boolean, media: List<MediaUI>) {
		navigate(
			R.id.mediaSlidesFragment,
			MediaSlidesFragmentArgs(
				media = media.toTypedArray(),
				initialPosition = position,
				backToGallery = backToGallery
			).toBundle()
		)
	}

	fun toAddOpinionStepFirst(offerId: Int, tripType: String, tripDates: String, tripTo: Int) {
		navigate(R.id.addOpinionStepFirst, AddOpinionStepFirstFragmentArgs(offerId, tripDates, tripType, tripTo).toBundle())
	}

	/**
	 * Alias of toAddOpinionStepFirst with the same argument order.
	 */
	fun openAddOpinion(offerId: Int, tripType: String, tripDates: String, tripTo: Int) =
		toAddOpinionStepFirst(offerId, tripType, tripDates, tripTo)

	/**
	 * The whole form is carried in the second step's args.
	 */
	fun addOpinionStepSecond(form: AddOpinionFormUI) =
		navigate(R.id.addOpinionStepSecondFragment, AddOpinionStepSecondFragmentArgs(form).toBundle())

	fun popToMain() = navigate(
		2131361815,
		popIncluding = true
	)

	/**
	 * Tries turn-by-turn navigation in the Google Maps app first by pinning the intent to that
	 * package. If the app is missing, startActivity throws ActivityNotFoundException and a geo:
	 * URI is offered to any map handler instead. For lat 10.5 and lng 20.25 the URIs are
	 * "google.navigation:q=10.5,20.25" and "geo:0,0?q=10.5,20.25".
	 */
	fun navigateTo(lat: Double, lng: Double) {
		withActivity { activity ->
			try {
				val mapUri = Uri.parse("google.navigation:q=$lat,$lng")
				val mapIntent = Intent(Intent.ACTION_VIEW, mapUri)
				mapIntent.setPackage("com.google.android.apps.maps")
				activity.startActivity(mapIntent)
			} catch (ex: ActivityNotFoundException) {
				// no Google Maps app, fall back to any geo handler
				activity.startActivity(
					Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$lat,$lng")),
					null
				)
			}
		}
	}

	/**
	 * Runs an OpenChromeTabsAction, given the url and this dispatcher, against the current
	 * activity; toInAppBrowser and navigateToWebView both end here.
	 */
	fun openChromeTabs(url: String) {
		withActivity(OpenChromeTabsAction(url, this))
	}

	fun toInAppBrowser(url: String) = openChromeTabs(url)

	fun navigateToWebView(url: String) = toInAppBrowser(url)

	/**
	 * openUrl, navigateToUrl and navigateTo(String) all hand the url straight to the inherited
	 * navigate(String), as toOffer(shareLink) does.
	 */
	fun openUrl(url: String) = navigate(url)

	fun navigateToUrl(url: String) = navigate(url)

	fun navigateTo(url: String) = navigate(url)

	fun share(text: String) {
		withActivity(ShareAction(text))
	}

	fun shareText(text: String) = share(text)

	/**
	 * ACTION_DIAL only fills in the number in the dialer, so no call permission is involved. A
	 * SecurityException shows a short toast with the app name, and a missing dialer goes through
	 * showGlobalMessage with the same text. callPhone and openPhone are aliases.
	 */
	fun dialPhone(phone: String) {
		val appName = RemoteConfigKeys.appName
		val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
		// The injected context is a plain Context, and starting an activity from outside an
		// Activity needs FLAG_ACTIVITY_NEW_TASK.
		intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
		try {
			context.startActivity(intent)
		} catch (exception: SecurityException) {
			Toast.makeText(context, appName, Toast.LENGTH_SHORT).show()
		} catch (exception: ActivityNotFoundException) {
			showGlobalMessage(RemoteConfigKeys.appName)
		}
	}

	fun callPhone(phone: String) = dialPhone(phone)

	fun openPhone(phone: String) = dialPhone(phone)

	/**
	 * The address goes both into the mailto: URI and into EXTRA_EMAIL, with an empty subject and
	 * body. Failures print their stack trace and are then reported just as in dialPhone.
	 */
	fun sendEmail(email: String) {
		val appName = RemoteConfigKeys.appName
		val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
		emailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
		emailIntent.putExtra(Intent.EXTRA_EMAIL, email)
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
		emailIntent.putExtra(Intent.EXTRA_TEXT, "")
		try {
			context.startActivity(emailIntent)
		} catch (exception: SecurityException) {
			exception.printStackTrace()
			Toast.makeText(context, appName, Toast.LENGTH_SHORT).show()
		} catch (exception: ActivityNotFoundException) {
			exception.printStackTrace()
			showGlobalMessage(RemoteConfigKeys.appName)
		}
	}

	/**
	 * Opens the consent screen with an optional uri and restartOnAccept, which defaults to true.
	 * Android's Uri implements Parcelable, so the first branch of the when is taken and the uri is
	 * stored under "uri" with putParcelable; a null uri is stored as null.
	 */
	fun toUri(uri: Uri? = null, restartOnAccept: Boolean = true) {
		val bundle = Bundle().apply {
			when {
				Parcelable::class.java.isAssignableFrom(Uri::class.java) -> putParcelable("uri", uri)
				Serializable::class.java.isAssignableFrom(Uri::class.java) -> putSerializable("uri", uri as Serializable?)
			}
			putBoolean("restartOnAccept", restartOnAccept)
		}
		navigate(
			R.id.consentFragment,
			bundle
		)
	}

	//wysyla wiadmosc do globalnego komponentu
	fun showGlobalMessage(
		message: String,
		isDelayClose: Boolean = true,
		resource: StringResource? = null,
		onAction: (() -> Unit)? = null,
	) {
		// Packs the message, the optional resource, the delay flag, this dispatcher and the
		// optional callback into ShowGlobalMessageAction and runs it against the activity.
		withActivity(ShowGlobalMessageAction(message, resource, isDelayClose, this, onAction))
	}

	/**
	 * openAppUpdate and openAppRating both lead here.
	 */
	fun toAppStore() {
		withActivity(ToAppStoreAction)
	}

	fun openAppUpdate() = toAppStore()

	fun openAppRating() = toAppStore()

	/**
	 * The forced update screen.
	 */
	fun showUpdateAppDialog() = navigate(R.id.updateFragment)

	/**
	 * Runs ShowSaveAsFilePickerAction with the file name against the current fragment;
	 * showDocument is an alias.
	 */
	fun showSaveAsFilePicker(fileName: String) {
		withFragment(ShowSaveAsFilePickerAction(fileName))
	}

	fun showDocument(fileName: String) = showSaveAsFilePicker(fileName)

	/**
	 * Opens a downloaded file in whatever app views it; [onFailure] runs when there is none.
	 */
	fun openExternalApp(uri: Uri, onFailure: () -> Unit) = withActivity { activity ->
		val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		// FLAG_GRANT_READ_URI_PERMISSION lets the viewing app read a content uri it could not
		// otherwise open. A missing viewer only triggers onFailure.
		try {
			activity.startActivity(intent)
		} catch (ex: ActivityNotFoundException) {
			onFailure()
		}
	}

	fun toPermissionSettings() {
		withActivity(ToPermissionInSystemSettingsAction)
	}

	/**
	 * Location was refused in the system dialog: the app's permission settings open.
	 */
	fun onPermissionDenied() = toPermissionSettings()

	fun toOrderDetails(orderNumber: String, documents: Boolean) {
		navigate(
			R.id.orderDetailsFragment,
			OrderDetailsFragmentArgs(orderId = orderNumber, toDocuments = documents).toBundle()
		)
	}

	fun openOrder(orderNumber: String, documents: Boolean) = toOrderDetails(orderNumber, documents)

	/**
	 * Back with the results put into the previous screen's saved state.
	 */
	fun navigateBackWithResult(results: List<Pair<String, Any?>>) = navigateBack(results)

	/**
	 * Back to the orders, which show that [orderId] was removed.
	 */
	fun navigateBackWithResult(orderId: String) = navigateBack(listOf("DELETE_ORDER_NUMBER" to orderId))

	/**
	 * Same as navigateBackWithResult(List); back() returns without results.
	 */
	fun popBackStackWithResult(results: List<Pair<String, Any?>>) = navigateBack(results)

	fun back() = navigateBack()

	/**
	 * Closes a screen opened for a result, e.g. the server choice, handing [returnValue] back.
	 */
	fun finish(returnValue: Boolean) = navigateBack(listOf("returnValue" to returnValue))

	/**
	 * Leaves the app.
	 */
	fun close() = withActivity { it.finish() }

	/**
	 * Returns to mainFragment after the opinion flow, using one of two paths depending on the
	 * current back stack entry.
	 */
	fun finishAddOpinion() {
		withFragment { fragment ->
			try {
				val navigation =
					fragment.findNavController().currentBackStackEntry
				// If there is no current entry, or it is another destination, the fragment's own
				// NavController moves to mainFragment and popBackStack(mainFragment, false) then
				// keeps main. If main is already current, the inherited navigate with popIncluding
				// = true is used.
				if (navigation == null || navigation.destination.id != R.id.mainFragment) {
					fragment.findNavController().navigate(R.id.mainFragment)
					popBackStack(R.id.mainFragment, false)
				} else {
					navigate(
						R.id.mainFragment,
						popIncluding = true
					)
				}
			} catch (ex: Exception) {
				// Any exception, such as the IllegalStateException that findNavController throws
				// when the fragment has no NavController, falls back to the same popIncluding
				// navigate.
				navigate(
					R.id.mainFragment,
					popIncluding = true
				)
			}
		}
	}

	/**
	 * A null title becomes an empty string and kidsAges becomes an array. transportGroupId is
	 * passed as transportType and departurePlaceId as departurePlace.
	 */
	fun toOfferConfiguratorVariants(
		title: String?,
		initialId: String,
		typeOfferId: Int,
		initialOfferId: Int,
		providerCode: String,
		catering: Int,
		departurePlaceId: Int,
		transportGroupId: Int,
		departureDate: String,
		returnDate: String,
		adults: Int,
		duration: Int,
		kidsAges: List<String>,
		filters: OfferConfiguratorFiltersUI,
		offerType: OfferBasicUI.ConfigurationItem.Type,
	) {
		navigate(
			R.id.offerConfiguratorVariantFragment, OfferConfiguratorVariantsFragmentArgs(
				title = title ?: "",
				initialVariantId = initialId,
				initialOfferId = typeOfferId,
				offerId = initialOfferId,
				providerCode = providerCode,
				catering = catering,
				transportType = transportGroupId,
				departurePlace = departurePlaceId,
				departureDate = departureDate,
				returnDate = returnDate,
				adults = adults,
				duration = duration,
				kidsAges = kidsAges.toTypedArray(),
				filters = filters,
				type = offerType
			).toBundle()
		)
	}

	/**
	 * These screen names are what the tab methods pass to setAccessToken and what logout compares
	 * against.
	 */
	companion object {
		private const val FRAGMENT_MAIN = "MainFragment"
		private const val FRAGMENT_WISH_LIST = "WishListFragment"
		private const val FRAGMENT_ORDERS = "OrdersFragment"
	}

	// start
	/**
	 * Shows the app's screens again from its first one, as on a start (the splash, then home; home in
	 * debug builds), with nothing left behind it; used once the consents are sent.
	 */
	fun restart() = withActivity { activity ->
		androidx.navigation.Navigation.findNavController(activity, R.id.nav_host).navigate(
			if (pl.tallatix.ui.BuildConfig.DEBUG) R.id.mainFragment else R.id.splashScreenFragment,
			null,
			androidx.navigation.NavOptions.Builder().setPopUpTo(R.id.nav_graph_main, true).build(),
		)
	}
}
