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
import pl.tallatix.ui.features.offer.configurator.filters.model.OfferConfiguratorFiltersUI
import pl.tallatix.ui.features.offer.configurator.variants.OfferConfiguratorVariantsFragmentArgs
import pl.tallatix.ui.features.offer.listing.OfferListingFragmentArgs
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.model.OfferParams
import pl.tallatix.ui.features.opinions.add.step.first.AddOpinionStepFirstFragmentArgs
import pl.tallatix.ui.features.orders.details.OrderDetailsFragmentArgs
import pl.tallatix.ui.utils.RemoteConfigKeys

@Singleton
class MainNavigationDispatcher @Inject constructor(
	private val context: Context,
	private val stringResourceProvider: Lazy<StringResourceProvider>,
	private val loginRepository: LoginRepository,
	private val userRepository: UserRepository,
) : NavigationDispatcher() {

	fun toOfferListing(
		pageType: Int = 2,
		kidsAges: List<String> = emptyList(),
		destinationCountries: List<ListingFilter> = emptyList(),
		destinationRegions: List<ListingFilter> = emptyList(),
		destinationCities: List<ListingFilter> = emptyList(),
		tripDates: List<String> = emptyList(),
		departurePlaces: List<ListingFilter> = emptyList(),
		filters: List<ListingKeyFilter> = emptyList(),
		other: List<ListingKeyFilter> = emptyList(),
	) {
		withFragment(ToOfferListingAction(this))

		navigate(
			R.id.offerListingFragment,
			OfferListingFragmentArgs(
				destinationCountriesFilters = destinationCountries.toTypedArray(),
				destinationRegionsFilters = destinationRegions.toTypedArray(),
				destinationCitiesFilters = destinationCities.toTypedArray(),
				kidsAges = kidsAges.toTypedArray(),
				tripDates = tripDates.toTypedArray(),
				departurePlaces = departurePlaces.toTypedArray(),
				filters = filters.toTypedArray(),
				other = other.toTypedArray(),
				pageType = pageType
			).toBundle()
		)
	}

	fun handleDeepLink(url: String, gclId: String) {
		val uri = Uri.parse(url)

		val encodedPath = uri.encodedPath
		// A URI with no path navigates nowhere.
		if (encodedPath != null) {
			// Empty pieces from a leading, trailing or doubled slash are dropped before indexing.
			val pathSegments = encodedPath.split("/").filter { it.isNotEmpty() }
			navigate(
				R.id.offerListingFragment,
				OfferListingFragmentArgs(
					deeplink_offer_type = pathSegments[0],
					deeplink_identifier = if (pathSegments.size > 1) pathSegments[1] else "",
					deeplink_query_parameters = url.split("?").let { if (it.size > 1) it[1] else "" },
					gcl_id = gclId,
					pageType = 2
				).toBundle()
			)
		}
	}

	fun toSearch(
		phrase: String?,
		pageType: Int,
		kidsAges: List<String>,
		destinationCountries: List<ListingFilter>,
		destinationRegions: List<ListingFilter>,
		destinationCities: List<ListingFilter>,
		tripDates: List<String>,
		departurePlaces: List<ListingFilter>,
		filters: List<ListingKeyFilter>,
		other: List<ListingKeyFilter>,
		isFromMain: Boolean,
		isCategoryDealFilter: Boolean,
	) {
		withFragment(
			ToSearchAction(
				navigationDispatcher = this,
				phrase = phrase,
				pageType = pageType,
				kidsAges = kidsAges,
				destinationCountry = destinationCountries,
				destinationRegion = destinationRegions,
				destinationCity = destinationCities,
				tripDates = tripDates,
				departurePlaces = departurePlaces,
				filters = filters,
				other = other,
				isFromMain = isFromMain,
				isCategoryDealFilter = isCategoryDealFilter,
			)
		)
	}

	fun toOffer(id: Int, offerParams: OfferParams) {
		navigate(R.id.offerFragment, OfferFragmentArgs(id, offerParams).toBundle())
	}

	fun toMap(mapData: MapDataUI) = navigate(
		R.id.mapFragment,
		MapFragmentArgs(mapData).toBundle()
	)

	fun toLocationSettings() {
		withActivity(ToLocationSettingsAction)
	}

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

	fun toWishList(requireLogin: Boolean) {
		loginRepository.setAccessToken(FRAGMENT_WISH_LIST)
		navigate(
			R.id.wishListFragment,
			popIncluding = !requireLogin
		)
	}

	fun toOrders() {
		loginRepository.setAccessToken(FRAGMENT_ORDERS)
		// Only a logged-in user goes straight to orders. Otherwise login opens with strategy 2,
		// the same code logout maps FRAGMENT_ORDERS to.
		if (loginRepository.isLoggedIn()) {
			navigate(
				R.id.ordersFragment,
				popIncluding = false
			)
		} else {
			navigate(
				R.id.loginFragment,
				LoginFragmentArgs(2).toBundle()
			)
		}
	}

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

	fun toLogin(callbackStrategy: Int, callbackScreen: String) {
		loginRepository.setAccessToken(callbackScreen)
		navigate(
			R.id.loginFragment,
			LoginFragmentArgs(callbackStrategy).toBundle()
		)
	}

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

	fun toAddOpinionStepFirst(objectId: Int, offerType: String, tourDate: String, countryId: Int) {
		navigate(R.id.addOpinionStepFirst, AddOpinionStepFirstFragmentArgs(objectId, tourDate, offerType, countryId).toBundle())
	}

	fun popToMain() = navigate(
		2131361815,
		popIncluding = true
	)

	fun navigateTo(lat: Double, lng: Double) {
		withActivity { activity ->
			try {
				// The Google Maps navigation URI is tried first. The geo: fallback below lets any
				// map app show the point as a search query.
				val mapUri = Uri.parse("google.navigation:q=$lat,$lng")
				val mapIntent = Intent(Intent.ACTION_VIEW, mapUri)
				// With an explicit package, a device without Google Maps throws
				// ActivityNotFoundException instead of showing a chooser. That exception is what
				// triggers the fallback.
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

	fun openChromeTabs(url: String) {
		withActivity(OpenChromeTabsAction(url, this))
	}

	fun share(text: String) {
		withActivity(ShareAction(text))
	}

	fun dialPhone(phone: String) {
		// ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
		// needed.
		val appName = RemoteConfigKeys.appName
		val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
		// This starts from the injected Context rather than an Activity, and Android requires
		// NEW_TASK when the caller is not an Activity.
		intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
		// A SecurityException shows a plain Toast, and a missing dialer goes through the global
		// message. Both show only the app name.
		try {
			context.startActivity(intent)
		} catch (exception: SecurityException) {
			Toast.makeText(context, appName, Toast.LENGTH_SHORT).show()
		} catch (exception: ActivityNotFoundException) {
			showGlobalMessage(RemoteConfigKeys.appName)
		}
	}

	fun sendEmail(email: String) {
		val appName = RemoteConfigKeys.appName
		// SENDTO with a mailto: URI limits the possible handlers to email apps.
		val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
		// NEW_TASK is needed for the same reason as in dialPhone: the start comes from a
		// non-Activity context.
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

	fun toUri(uri: Uri? = null, restartOnAccept: Boolean = true) {
		val bundle = Bundle().apply {
			when {
				// Uri implements Parcelable, so this first branch is the one taken. A null uri is
				// stored as a null value under "uri".
				Parcelable::class.java.isAssignableFrom(Uri::class.java) -> putParcelable("uri", uri)
				Serializable::class.java.isAssignableFrom(Uri::class.java) -> putSerializable("uri", uri as Serializable?)
			}
			// The consent destination receives both "uri" and this flag, which defaults to true.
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
		withActivity(ShowGlobalMessageAction(message, resource, isDelayClose, this, onAction))
	}

	fun toAppStore() {
		withActivity(ToAppStoreAction)
	}

	fun showSaveAsFilePicker(fileName: String) {
		withFragment(ShowSaveAsFilePickerAction(fileName))
	}

	fun toPermissionSettings() {
		withActivity(ToPermissionInSystemSettingsAction)
	}

	fun toOrderDetails(orderId: String, status: Boolean) {
		navigate(
			R.id.orderDetailsFragment,
			OrderDetailsFragmentArgs(orderId = orderId, toDocuments = status).toBundle()
		)
	}

	/**
	 * This leaves the opinion flow for main. When the current entry is not main, main is pushed
	 * and the stack is popped back to it, keeping that main entry.
	 */
	fun finishAddOpinion() {
		withFragment { fragment ->
			try {
				val navigation =
					fragment.findNavController().currentBackStackEntry
				// A null current entry is treated like any non-main destination.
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
				// findNavController throws IllegalStateException when the fragment has no
				// NavController. Any failure here falls back to the plain navigate to main.
				navigate(
					R.id.mainFragment,
					popIncluding = true
				)
			}
		}
	}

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
				title = title,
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

	companion object {
		private const val FRAGMENT_MAIN = "MainFragment"
		private const val FRAGMENT_WISH_LIST = "WishListFragment"
		private const val FRAGMENT_ORDERS = "OrdersFragment"
	}
}
