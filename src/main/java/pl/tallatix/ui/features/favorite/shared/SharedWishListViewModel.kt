/*
 * Loads a shared wish list named by the "clipboardId" saved-state argument and then checks the
 * offer price of each listed item. Construction runs getWishList. It reads the argument, fetches
 * and maps the list, and hands the list back to launchInCoroutineScope together with
 * mutableWishList. Price checks run in separate coroutines and write into a snapshot map keyed by
 * favoritesOfferId. Failures that cannot be treated as a missing offer add a retryable entry to
 * the errors list.
 */
package pl.tallatix.ui.features.favorite.shared

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.domain.errors.exceptions.HttpCommunicationException
import com.garlaro.android.arch.domain.errors.exceptions.IncorrectDataException
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.launchInCoroutineScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.Sentry
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.tallatix.domain.features.favorites.GetSharedWishListUseCase
import pl.tallatix.domain.features.offer.configurator.check.CheckOfferPriceUseCase
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.features.favorite.model.WishListUI
import pl.tallatix.ui.features.favorite.model.toWishListUI
import pl.tallatix.ui.features.favorite.mutableListStateFlow
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.features.offer.price.model.toOfferCheckUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@HiltViewModel
class SharedWishListViewModel @Inject constructor(
    private val state: SavedStateHandle,
    private val mainNavigationDispatcher: MainNavigationDispatcher,
    private val errorDetailsProvider: ErrorDetailsProvider,
    private val getSharedWishListUseCase: GetSharedWishListUseCase,
    private val checkRoomOfferPriceUseCase: CheckOfferPriceUseCase,
) : ViewModel() {

    /**
     * Errors are appended in place to one snapshot list, and each entry carries its own retry
     * action.
     */
    private val mutableErrors = mutableListStateFlow<ErrorWithRetryFunction>()
    val errors: StateFlow<SnapshotStateList<ErrorWithRetryFunction>> = mutableErrors.asStateFlow()

    private val mutableWishList = newOperationStateFlow<WishListUI>()
    val wishList = mutableWishList.asStateFlow()

    /**
     * The map is mutated in place, so observers of offerPrices see per-item changes through the
     * snapshot map while the flow keeps holding the same instance.
     */
    private val mutableOfferPrices = MutableStateFlow(
        SnapshotStateMap<String, OperationState<OfferCheckUI>>()
    )
    val offerPrices = mutableOfferPrices.asStateFlow()

    init {
        getWishList()
    }

    fun getWishList() {
        // The transaction is finished in the finally block, so it closes even when the argument
        // checks or the fetch throw.
        val transaction = Sentry.startTransaction("favorites", "favorites")
        launchInCoroutineScope(mutableWishList, { mainNavigationDispatcher }, { errorDetailsProvider }) {
            try {
                // A missing key and a stored null are rejected separately, with different
                // messages, and both throw inside the launcher block.
                require(state.contains("clipboardId")) {
                    "Required argument \"clipboardId\" is missing and does not have an android:defaultValue"
                }
                val clipboardId = state.get<String>("clipboardId")
                    ?: throw IllegalArgumentException("Argument \"clipboardId\" is marked as non-null but was passed a null value")
                val wishList = getSharedWishListUseCase(clipboardId).toWishListUI()
                // Only items with no entry or a New entry start a check, so calling getWishList
                // again leaves InProgress and Success prices alone. For example, an item already
                // at Success is skipped. loadOfferPrice only launches work, so the list is
                // returned before any price arrives.
                wishList.items
                    .filter { item ->
                        offerPrices.value[item.favoritesOfferId].run {
                            this == null || this is OperationState.New
                        }
                    }
                    .forEach { item ->
                        loadOfferPrice(item)
                    }
                wishList
            } finally {
                transaction.finish()
            }
        }
    }

    /** The "go to the main page" button of a list that no longer exists. */
    fun toMainPage() = mainNavigationDispatcher.toDiscover(false)

    private fun loadOfferPrice(item: WishListUI.Item) {
        viewModelScope.launch {
            // The lambda mutates the current map and returns that same instance, so the flow's
            // value itself does not change.
            mutableOfferPrices.update {
                try {
                    // Marking the entry InProgress first makes a concurrent getWishList skip this
                    // item.
                    mutableOfferPrices.value[item.favoritesOfferId] = OperationState.InProgress(null, null)
                    val newOfferCheck = checkRoomOfferPriceUseCase(
                        provider = item.provider.code,
                        hash = item.hash,
                        adults = item.adults,
                        kidsAges = item.kidsAges
                    )

                    mutableOfferPrices.value[item.favoritesOfferId] = OperationState.Success(
                        newOfferCheck.toOfferCheckUI()
                    )
                    mutableOfferPrices.value
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Bad data or an HTTP 404 counts as an offer that can't be priced, and the
                    // entry gets a Success built from the hash. Other failures, for example a 500,
                    // add an error instead and leave the entry InProgress.
                    if (e is IncorrectDataException || (e is HttpCommunicationException && e.statusCode == 404)) {
                        mutableOfferPrices.value[item.favoritesOfferId] = OperationState.Success(
                            OfferCheckUI.fromHash(item.hash)
                        )
                    } else {
                        val errorDetails = errorDetailsProvider.createErrorDetails(e)
                        mutableErrors.update { errorList ->
                            errorList.apply {
                                add(
                                    ErrorWithRetryFunction(errorDetails) {
                                        // Retrying runs the whole check again for the same item,
                                        // and it first resets the entry to InProgress.
                                        loadOfferPrice(item)
                                    }
                                )
                            }
                        }
                    }
                    e.printStackTrace()
                    mutableOfferPrices.value
                }
            }
        }
    }
}
