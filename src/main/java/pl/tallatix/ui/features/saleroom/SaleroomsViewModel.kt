/*
 * Backs the saleroom search screen. It loads every saleroom once, for the map and for a sorted
 * city list. It looks up places for a typed phrase and lists salerooms near a chosen city, place,
 * map cluster or the device location. Each load runs through launchInCoroutineScope with one of
 * the private state flows, and a failed load adds an ErrorWithRetryFunction to the shared
 * errorsState, whose retry repeats the same call. The city, place, cluster, clear and location
 * paths all write to operationState, so the latest value written there decides the list shown,
 * while searchQueryState holds the text that produced it. Location work checks the fine-location
 * permission first, then fetches the position, opens settings or requests the permission.
 */
package pl.tallatix.ui.features.saleroom

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.app.GeoLocationProviderImpl
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.domain.location.GeoLocationProvider
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.permissions.MissingPermissionSolution
import com.garlaro.android.arch.ui.permissions.PermissionGrantResult
import com.garlaro.android.arch.ui.permissions.PermissionsDispatcher
import com.garlaro.android.arch.ui.permissions.ShouldShowRequestPermissionRationaleProvider
import com.garlaro.android.arch.ui.permissions.SystemPermissionNotGrantedException
import com.garlaro.android.arch.ui.launchInCoroutineScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.TransactionOptions
import java.text.Collator
import java.time.Duration
import java.util.Locale
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.tallatix.domain.features.saleroom.list.GetSaleroomsByCoordinatesUseCase
import pl.tallatix.domain.features.saleroom.list.GetSaleroomsForMapUseCase
import pl.tallatix.domain.features.saleroom.lozalization.GetSaleroomLocalizationsForPhraseUseCase
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError
import pl.tallatix.ui.features.favorite.mutableListStateFlow
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.saleroom.model.SaleroomLocalizationUI
import pl.tallatix.ui.features.saleroom.model.SaleroomUI
import pl.tallatix.ui.features.saleroom.model.toSaleroomUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher
import pl.tallatix.R
import pl.tallatix.ui.features.saleroom.details.SaleroomDetailsFragmentArgs

/**
 * Hilt injects this class. Each public flow is a read-only view of a private mutable one, so only
 * this class changes screen state.
 */
@HiltViewModel
class SaleroomsViewModel @Inject constructor(
    private val getSaleroomLocalizationsForPhraseUseCase: GetSaleroomLocalizationsForPhraseUseCase,
    private val getSaleroomsByCoordinatesUseCase: GetSaleroomsByCoordinatesUseCase,
    private val getSaleroomsForMapUseCase: GetSaleroomsForMapUseCase,
    val mainNavigationDispatcher: MainNavigationDispatcher,
    private val errorDetailsProvider: ErrorDetailsProvider,
    geoLocationProvider: GeoLocationProviderImpl,
    private val permissionsDispatcher: PermissionsDispatcher,
    private val firebaseAnalytics: WAKAnalytics,
) : ViewModel() {

    /**
     * The constructor takes the concrete GeoLocationProviderImpl, but the field is typed as the
     * GeoLocationProvider interface, so the rest of the class only uses interface calls.
     */
    private val geoLocationProvider: GeoLocationProvider = geoLocationProvider

    /**
     * Errors from every load except the place lookup are added here, and each entry carries its
     * own retry lambda. Updates add to the list in place and hand back the same instance, so
     * readers see the change through the SnapshotStateList's own snapshot observation.
     */
    private val errorsState: MutableStateFlow<SnapshotStateList<ErrorWithRetryFunction>> =
        mutableListStateFlow()
    val errorsStateFlow = errorsState.asStateFlow()

    /**
     * Holds the salerooms listed under the search field. The city, place, cluster, clear and
     * my-location paths all write here.
     */
    private val operationState: MutableStateFlow<OperationState<ImmutableList<SaleroomUI>>> =
        newOperationStateFlow()
    val operationStateFlow: StateFlow<OperationState<ImmutableList<SaleroomUI>>> =
        operationState.asStateFlow()

    // Sorted city names of all salerooms
    private val saleroomsState: MutableStateFlow<OperationState<List<String>>> =
        newOperationStateFlow()
    val saleroomsStateFlow = saleroomsState.asStateFlow()

    private val citySearchState: MutableStateFlow<OperationState<ImmutableList<SaleroomLocalizationUI>>> =
        newOperationStateFlow()
    val citySearchStateFlow = citySearchState.asStateFlow()

    /**
     * This state is filled from inside the block in getAllSalerooms, not by a launch of its own,
     * so the map and the city list come from a single use-case call.
     */
    private val mapOperationState: MutableStateFlow<OperationState<ImmutableList<SaleroomUI>>> =
        newOperationStateFlow()

    val mapOperationStateFlow = mapOperationState.asStateFlow()

    /**
     * Starts empty. It is set to the city or place name after a successful lookup, and set back to
     * empty for results based on location.
     */
    private val searchQueryState = MutableStateFlow("")
    val searchQueryStateFlow = searchQueryState.asStateFlow()

    /**
     * Both the full load and the nearby load start here. The nearby load runs only when permission
     * is already granted, and with openSettings false, so opening the screen never jumps to the
     * system settings.
     */
    init {
        getAllSalerooms()
        val permissionsResult = getLocationPermissionResult()
        if (permissionsResult == PermissionGrantResult.Granted) {
            onMyLocationClick(false)
        }
    }

    fun getAllSalerooms() {
        // The transaction is bound to the Sentry scope. It is finished after the map state is
        // emitted, or in the error handler with the throwable attached.
        val options = TransactionOptions()
        options.isBindToScope = true
        val transaction: ITransaction = Sentry.startTransaction("more_menu_bok", "load", options)
        launchInCoroutineScope(
            saleroomsState,
            { mainNavigationDispatcher },
            { errorDetailsProvider },
            { err ->
                val error = err.exception
                if (error.shouldShowError()) {
                    firebaseAnalytics.logException(error, "menu_more_:_bok")
                }
                transaction.throwable = error
                transaction.finish()
                errorsState.update {
                    // The retry lambda calls getAllSalerooms again, which starts a new
                    // transaction.
                    it.add(ErrorWithRetryFunction(err, true, onRetryClick = { getAllSalerooms() }))
                    it
                }
            },
            false
        ) {
            getSaleroomsForMapUseCase().map { it.toSaleroomUI() }
                .also {
                    // Emitting before the city mapping gives the map every saleroom, even though
                    // the block itself returns only city names.
                    mapOperationState.emit(OperationState.Success(it.toImmutableList()))
                    transaction.finish()

                }.map {
                    // The set drops duplicate cities, and the Polish collator orders the rest. For
                    // example, Łódź, Lublin and Lublin become Lublin, Łódź, because Ł sorts after
                    // L.
                    it.city
                }.toSet().sortedWith { left, right ->
                    Collator.getInstance(Locale("pl", "PL")).compare(left, right)
                }.toImmutableList()
        }
    }

    /**
     * Only ACCESS_FINE_LOCATION is checked. If it is missing and
     * ShouldShowRequestPermissionRationaleProvider has no activity, the comparison with true is
     * false, so the result is AskForPermission.
     */
    private fun getLocationPermissionResult(): PermissionGrantResult {
        return if (permissionsDispatcher.context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            PermissionGrantResult.Granted
        } else {
            val shouldShowRequestPermissionRationale =
                ShouldShowRequestPermissionRationaleProvider.activity
                    ?.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) == true
            if (shouldShowRequestPermissionRationale) {
                PermissionGrantResult.Denied(MissingPermissionSolution.ShowRationale)
            } else {
                PermissionGrantResult.Denied(MissingPermissionSolution.AskForPermission)
            }
        }
    }

    /**
     * Failures here are only logged and nothing is added to errorsState, so a failed place lookup
     * shows no retry entry.
     */
    fun getLocalizations(phrase: String) {
        launchInCoroutineScope(
            citySearchState,
            { mainNavigationDispatcher },
            { errorDetailsProvider },
            { err ->
                val error = err.exception
                if (error.shouldShowError()) {
                    firebaseAnalytics.logException(error, "menu_more_:_bok")
                }
            },
            false
        ) {
            // Copies each domain place into its UI model field by field: name, commune,
            // voivodeship and coordinates.
            getSaleroomLocalizationsForPhraseUseCase(phrase).map {
                SaleroomLocalizationUI(
                    name = it.name,
                    commune = it.commune,
                    voivodeship = it.voivodeship,
                    lat = it.lat,
                    lng = it.lng
                )
            }.toImmutableList()
        }
    }

    fun onCityClick(city: String) {
        launchInCoroutineScope(
            operationState,
            { mainNavigationDispatcher },
            { errorDetailsProvider },
            { err ->
                val error = err.exception
                if (error.shouldShowError()) {
                    firebaseAnalytics.logException(error, "menu_more_:_bok")
                }
                errorsState.update {
                    it.add(ErrorWithRetryFunction(err, true, onRetryClick = { onCityClick(city) }))
                    it
                }
            },
            false
        ) {
            // Only the first place matching the city name is used. first() throws
            // NoSuchElementException when the lookup returns an empty list.
            val localizations =
                getSaleroomLocalizationsForPhraseUseCase(city).first()
            val saleroomUIS = getSaleroomsByCoordinatesUseCase(
                localizations.lat,
                localizations.lng
            ).map { it.toSaleroomUI() }
                .toImmutableList()
            // The query text is set only after both calls succeed, so a failure leaves the
            // previous text in place.
            searchQueryState.emit(city)
            saleroomUIS

        }
    }

    fun onClearInput() {
        if (getLocationPermissionResult() == PermissionGrantResult.Granted) {
            onMyLocationClick(false)
        } else {
            // Without permission, the list is reset to OperationState.New instead of being loaded.
            viewModelScope.launch {
                operationState.emit(
                    OperationState.New()
                )
            }

        }
    }

    /**
     * Works like onCityClick, but the coordinates are already known, so only one use-case call is
     * made and name becomes the query text.
     */
    fun onLocalizationClick(latitude: Double, longitude: Double, name: String) {
        launchInCoroutineScope(
            operationState,
            { mainNavigationDispatcher },
            { errorDetailsProvider },
            { err ->
                val error = err.exception
                if (error.shouldShowError()) {
                    firebaseAnalytics.logException(error, "menu_more_:_bok")
                }
                errorsState.update {
                    it.add(
                        ErrorWithRetryFunction(
                            err,
                            true,
                            onRetryClick = { onLocalizationClick(latitude, longitude, name) }
                        )
                    )
                    it
                }
            },
            false
        ) {
            val saleroomUIS = getSaleroomsByCoordinatesUseCase(
                latitude,
                longitude
            ).map { it.toSaleroomUI() }
                .toImmutableList()
            searchQueryState.emit(name)
            saleroomUIS
        }
    }

    /**
     * Shows the cluster's salerooms as they are, with no fetch and no change to the query text.
     */
    fun onClusterItemClick(salerooms: List<SaleroomUI>) {
        viewModelScope.launch {
            operationState.emit(
                OperationState.Success(
                    salerooms.toImmutableList()
                )
            )
        }
    }

    private fun getSaleroomsByCoordinates(latitude: Double, longitude: Double) {
        launchInCoroutineScope(
            operationState,
            { mainNavigationDispatcher },
            { errorDetailsProvider },
            { err ->
                val error = err.exception
                if (error.shouldShowError()) {
                    firebaseAnalytics.logException(error, "menu_more_:_bok")
                }
                errorsState.update {
                    // The retry goes through onMyLocationClick(false) instead of reusing these
                    // coordinates, so it checks the permission again and fetches a fresh location.
                    it.add(ErrorWithRetryFunction(err, true, onRetryClick = { onMyLocationClick(false) }))
                    it
                }
            },
            false
        ) {
            val saleroomUIS = getSaleroomsByCoordinatesUseCase(
                latitude,
                longitude
            ).map { it.toSaleroomUI() }
                .toImmutableList()
            // Results come from the user's location, so the search input is cleared
            searchQueryState.emit("")
            saleroomUIS
        }
    }

    fun onMyLocationClick(openSettings: Boolean) {
        val permissionResult = getLocationPermissionResult()
        when (permissionResult) {
            PermissionGrantResult.Granted -> {
                // When location services are off, settings open only if openSettings is true.
                // Otherwise the call does nothing.
                if (geoLocationProvider.isLocationEnabled()) {
                    viewModelScope.launch {
                        // getLocation receives one hour in milliseconds (3,600,000) and
                        // Int.MAX_VALUE. A null location ends the coroutine with no load and no
                        // error entry.
                        geoLocationProvider.getLocation(
                            Duration.ofHours(1).toMillis(), Int.MAX_VALUE
                        )
                            ?.also { location ->
                                getSaleroomsByCoordinates(location.latitude, location.longitude)
                            }
                    }
                } else if (openSettings) {
                    mainNavigationDispatcher.toLocationSettings()
                }
            }
            is PermissionGrantResult.Denied -> {
                val exception = SystemPermissionNotGrantedException(permissionResult.solution)
                // When a rationale applies, the user is sent to the permission settings. Without
                // one, the system dialog asks for both fine and coarse location.
                when (exception.solution) {
                    MissingPermissionSolution.ShowRationale -> {
                        mainNavigationDispatcher.toPermissionSettings()
                    }
                    else -> {
                        permissionsDispatcher.requestPermissions(
                            *arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                        )
                    }
                }
            }
        }
    }

    /** The dispatcher the screen and the permission results navigate with. */
    val navigationDispatcher: MainNavigationDispatcher get() = mainNavigationDispatcher

    /** A location permission just granted: the salerooms near the device. */
    fun onPermissionGranted() = onMyLocationClick(true)

    fun onBackClick() = mainNavigationDispatcher.navigateBack()

    fun makeCall(phone: String) = mainNavigationDispatcher.callPhone(phone)

    /** The saleroom's details page, which takes its id. */
    fun toDetails(saleroom: SaleroomUI) =
        mainNavigationDispatcher.navigate(R.id.navigateSaleroomDetails, SaleroomDetailsFragmentArgs(saleroom.id).toBundle())

    fun onShowDetailsClick(saleroom: SaleroomUI?) {
        // A null saleroom is ignored.
        saleroom?.let(::toDetails)
    }

    /** Booking a meeting is a call to the saleroom. */
    fun onShowSessionsClick(saleroom: SaleroomUI?) {
        saleroom?.let { makeCall(it.phone) }
    }

    /**
     * Same as onMyLocationClick. force decides whether disabled location services open the
     * settings screen.
     */
    fun requestMyLocation(force: Boolean) = onMyLocationClick(force)

    /** Places are looked up once the trimmed query has at least 3 characters. */
    fun onSearchQueryTextChanged(query: String) {
        // For example, " Kr " trims to "Kr", which has 2 characters, so no lookup runs and
        // citySearchState keeps its last value. " Krak" trims to "Krak", which has 4 characters,
        // so it is looked up.
        if (query.trim().length >= 3) getLocalizations(query.trim())
    }

    /**
     * Builds an OpenUrlLambda with this view model and invokes it at once.
     */
    fun onFranchiseClick() = OpenUrlLambda(this)()
}
