/*
 * Checks the current price of one wish-list offer and stores the result under favoritesOfferId in
 * operationStates. The entry moves to InProgress and then to Success with the checked price. An
 * IncorrectDataException or an HTTP 404 also ends in Success, built from the hash alone. Any other
 * failure leaves the entry as it is and adds an error with a LoadOfferPriceRetry to
 * favoritesOperation. The whole attempt repeats until compareAndSet on operationStates accepts the
 * value read at its start.
 */
package pl.tallatix.ui.features.favorite

import com.garlaro.android.arch.domain.errors.exceptions.HttpCommunicationException
import com.garlaro.android.arch.domain.errors.exceptions.IncorrectDataException
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import pl.tallatix.domain.features.favorites.model.WishList
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.features.offer.price.model.toOfferCheckUI

@Suppress("unused") // suspend block that loads the price of one offer
class LoadOfferPriceCoroutine(
    private val viewModel: WishListViewModel,
    private val item: WishList.Item
) {
    suspend operator fun invoke() {
        // compareAndSet(oldValue, newValue) succeeds only while the flow's value still equals
        // oldValue; otherwise the whole attempt runs again, including the price check.
        do {
            val oldValue = viewModel.operationStates.value
            try {
                viewModel.operationStates.value[item.favoritesOfferId] =
                    OperationState.InProgress<OfferCheckUI>(null, null)
                val checkOfferPrice = viewModel.checkRoomOfferPriceUseCase.checkPrice(
                    item.provider.code,
                    item.hash,
                    item.adults,
                    item.kidsAges
                )
                viewModel.operationStates.value[item.favoritesOfferId] =
                    OperationState.Success<OfferCheckUI>(checkOfferPrice.toOfferCheckUI())
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: Exception) {
                // Example: an HttpCommunicationException with status 404 takes this branch, and
                // one with 500 goes to the error list. Any non-HTTP exception makes the safe cast
                // null, and null == 404 is false.
                if (
                    cause is IncorrectDataException ||
                    (cause as? HttpCommunicationException)?.statusCode == 404
                ) {
                    viewModel.operationStates.value[item.favoritesOfferId] =
                        OperationState.Success<OfferCheckUI>(OfferCheckUI.forOffer(item.hash))
                } else {
                    val errorDetails = viewModel.errorDetailsProvider.createErrorDetails(cause)
                    // add changes the current list itself, and update gets back that same list.
                    viewModel.favoritesOperation.update { errors ->
                        errors.add(
                            ErrorWithRetryFunction(
                                errorDetails,
                                LoadOfferPriceRetry(viewModel, item)
                            )
                        )
                        errors
                    }
                }
                // Runs for every caught non-cancellation exception, whichever branch handled it.
                cause.printStackTrace()
            }
            val newValue = viewModel.operationStates.value
        } while (!viewModel.operationStates.compareAndSet(oldValue, newValue))
    }
}
