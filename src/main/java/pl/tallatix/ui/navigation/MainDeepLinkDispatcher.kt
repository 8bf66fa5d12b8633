/*
 * Routes an incoming deep-link Uri to an app screen through MainNavigationDispatcher, then reports
 * the link's affiliate and utm query parameters. Until CheckIfConsentsSendUseCase says consents
 * should be sent, each link is diverted to the politics screen with the Uri attached, and nothing
 * else happens. Otherwise the path is matched against an ordered set of cases: the auth callback,
 * home, panel, listing prefixes, offer pages and wish lists. Only the first match runs, and a path
 * that matches no case navigates nowhere. The affiliate registration then runs whether or not a
 * case matched.
 */
package pl.tallatix.ui.navigation

import android.net.Uri
import android.os.Bundle
import com.garlaro.android.arch.ui.navigation.DeepLinkDispatcher
import javax.inject.Inject
import javax.inject.Singleton
import pl.tallatix.R
import pl.tallatix.domain.features.affiliate.click.RegisterAppOpenWithDeepLinkUseCase
import pl.tallatix.domain.features.consents.CheckIfConsentsSendUseCase
import pl.tallatix.ui.features.favorite.WishListFragmentArgs
import pl.tallatix.ui.features.login.LoginFragmentArgs
import pl.tallatix.ui.features.offer.OfferFragmentArgs
import pl.tallatix.ui.features.offer.model.OfferDeepLinkParams

/**
 * A singleton that holds the navigation dispatcher and both use cases, and keeps no state of its
 * own between links.
 */
@Singleton
class MainDeepLinkDispatcher @Inject constructor(
    private val mainNavigationDispatcher: MainNavigationDispatcher,
    private val registerAppOpenWithDeepLinkUseCase: RegisterAppOpenWithDeepLinkUseCase,
    private val checkIfConsentsSendUseCase: CheckIfConsentsSendUseCase
) : DeepLinkDispatcher {

    /**
     * Bounds-checked lookup used for the optional regex group: in a list of six values, index 5
     * returns the sixth value and index 6 returns null.
     */
    fun List<String>.getOrNull(index: Int) : String? = if (this.size > index) this[index] else null

    /**
     * A link chosen on the server screen, handled as if the app was opened with it.
     */
    suspend fun dispatch(uri: Uri) = handleDeepLink(uri)

    /**
     * Also reached from dispatch, so a link chosen inside the app takes the same route as a link
     * the app was opened with.
     */
    override suspend fun handleDeepLink(uri: Uri) {
        // While shouldSend() is false, the Uri is parcelled under "uri" for the politics screen,
        // and this call returns without routing or affiliate registration.
        if (!checkIfConsentsSendUseCase.shouldSend()) {
            mainNavigationDispatcher.navigate(
                R.id.action_to_politics,
                Bundle().apply { putParcelable("uri", uri) }
            )
        } else {
            // Cases are tested from top to bottom and only the first match runs, so order matters:
            // a path starting with "/panel" goes to orders before the prefix list is checked.
            when {
                uri.encodedPath == "/auth/callback" -> {
                    // A callback without a code query parameter does nothing more in this branch,
                    // but the affiliate registration below still runs.
                    uri.getQueryParameter("code")?.let { authCode ->
                        val currentScreenSaved = mainNavigationDispatcher.loginRepository.getUserEmail()
                        // The value read here is compared with screen names, and it decides where
                        // the login result is delivered.
                        when (currentScreenSaved) {
                            "MainFragment" -> {
                                mainNavigationDispatcher.navigate(
                                    R.id.action_to_login,
                                    Bundle().apply {
                                        putString("authorizationCode", authCode)
                                    }
                                )
                            }
                            "WishListFragment" -> {
                                mainNavigationDispatcher.navigate(
                                    R.id.wishListFragment,
                                    WishListFragmentArgs(authCode).toBundle(),
                                    popIncluding = true
                                )
                            }
                            else -> {
                                // Any other saved value is sent to login with a screen index:
                                // "OrdersFragment" gives 2 and anything else gives 3.
                                mainNavigationDispatcher.navigate(
                                    R.id.action_from_orders_fragment_to_login_fragment,
                                    LoginFragmentArgs(
                                        when (currentScreenSaved) {
                                            "MainFragment" -> 0
                                            "WishListFragment" -> 1
                                            "OrdersFragment" -> 2
                                            else -> 3
                                        },
                                        authCode
                                    ).toBundle()
                                )
                            }
                        }
                    }
                }
                // Only the exact path "/home" matches; "/home/x" falls through to the later cases.
                uri.encodedPath == "/home" -> {
                    mainNavigationDispatcher.toDiscover(true)
                }
                uri.encodedPath?.startsWith("/panel") == true -> {
                    mainNavigationDispatcher.toOrders()
                }
                // A path that starts with any entry of allowedPathPrefixes is handed back to the
                // navigation dispatcher as a URL string.
                allowedPathPrefixes.any { uri.encodedPath?.startsWith(it) == true } -> {
                    var uriString = uri.toString()
                    // Everything from the first "&" onward is dropped, so "…/wczasy?a=1&gclid=x"
                    // becomes "…/wczasy?a=1". The gclid is still read from the full Uri below.
                    if (uriString.contains("&")) {
                        uriString = uriString.substring(0, uriString.indexOf("&"))
                    }
                    // A missing gclid is passed on as an empty string.
                    val gclId = uri.getQueryParameter("gclid")
                    mainNavigationDispatcher.handleDeepLink(
                        url = uriString,
                        gclId = gclId ?: ""
                    )
                }
                // Reached only by paths that no earlier case matched. A URL that offerUrlPattern
                // does not match, or whose id is not an Int, navigates nowhere.
                uri.encodedPath?.startsWith("/oferty") == true -> {
                    val uriPath = uri.toString()
                    with(offerUrlPattern.find(uriPath)?.groupValues) {
                        // Group 4 is the run of digits right before ".html" in the last segment,
                        // so "hotel-1234.html" gives 1234. A digit run beyond the Int range makes
                        // toIntOrNull return null.
                        val offerId = this?.get(4)?.toIntOrNull()
                        if (this != null && offerId != null) {
                            mainNavigationDispatcher.navigate(
                                R.id.action_to_detail,
                                OfferFragmentArgs(
                                    id = offerId,
                                    deepLinkParams = getOrNull(5)?.let {
                                        // Built from the three path segments, the optional group,
                                        // and the gclid or an empty string.
                                        OfferDeepLinkParams(
                                            this[1],
                                            this[2],
                                            this[3],
                                            it,
                                            uri.getQueryParameter("gclid") ?: ""
                                        )
                                    }
                                ).toBundle()
                            )
                        }
                    }
                }
                uri.encodedPath?.startsWith("/ulubione") == true -> {
                    val uriPath = uri.toString()
                    // The text after the last "?cpb=" is used as the id, so "…/ulubione?cpb=42"
                    // gives "42". Without that marker, the whole Uri string is passed.
                    val clipboardId = uriPath.split("?cpb=").last()
                    mainNavigationDispatcher.navigate(
                        R.id.action_to_wish_list,
                        Bundle().apply {
                            putString("clipboardId", clipboardId)
                        }
                    )
                }
            }
            // The app open is registered for the affiliate program once the link's screen is on
            // its way; the tracking is best effort, so its failure does not stop the link.
            runCatching {
                // Each of the six values is null when its query parameter is absent.
                registerAppOpenWithDeepLinkUseCase(
                    uri.getQueryParameter("a_aid"), uri.getQueryParameter("utm_source"), uri.getQueryParameter("utm_medium"),
                    uri.getQueryParameter("utm_campaign"), uri.getQueryParameter("utm_content"), uri.getQueryParameter("utm_term"),
                )
            }
        }
    }

    companion object {
        /**
         * This is a prefix test, not a segment test: "/nartyx" also matches "/narty".
         */
        private val allowedPathPrefixes = listOf("/wczasy", "/narty", "/lastminute")

        // Groups 1-3: path segments, group 4: offer id, group 5: optional query part
        private val offerUrlPattern =
            Regex("""https://www.trip-offers.example/oferty/([^/]+)/([^/]+)/([^/]+)/\D+(\d+).html\?*([^&]+)*""")
    }
}
