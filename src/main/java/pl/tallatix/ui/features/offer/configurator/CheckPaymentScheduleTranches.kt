/*
 * Gathers the additional products chosen in the configurator, sends them with the offer, price and
 * party data to the payment schedule use case, and maps the result into an immutable UI model. The
 * product helper and the view model's flows are only read, and their current values are taken at
 * call time. The product lists are built in a fixed order: promise, insurance and parking first,
 * then luggage, then the other products.
 */
package pl.tallatix.ui.features.offer.configurator

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.offer.configurator.schedule.model.PaymentAdditionalProduct
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.configurator.summary.model.PaymentTranchesUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI

internal suspend fun checkPaymentScheduleTranches(
    viewModel: OfferConfiguratorViewModel,
    offerCheck: OfferCheckUI,
    data: OfferBasicUI
) : PaymentTranchesUI {

    // A null selection gives no promise product. A gratis item is still sent, but with price 0, so
    // it stays in the schedule.
    val promise = with(viewModel.productsHelper) {
        (selectedState.value as OfferConfiguratorProductsUI.Promise.Item?)
            ?.let { item ->
                PaymentAdditionalProduct("promise", if (item.gratis) 0f else item.priceOriginal, item.currency)
            }
    }

    // Insurance is read from pendingState, not from selectedState as the promise is. A gratis item
    // is sent with price 0.
    val insurance = with(viewModel.productsHelper) {
        (pendingState.value as OfferConfiguratorProductsUI.Insurance.Item?)
            ?.let { item ->
                PaymentAdditionalProduct("insurance", if (item.gratis) 0f else item.priceOriginal, item.currency)
            }
    }

    // The price map is looked up even when no parking is selected (null key)
    val parking = with(viewModel.productsHelper) {
        // The selected parking's summary is the key into the price map. A missing entry or a null
        // successValue leaves parking out of the list.
        viewModel.parkingPricesStateFlow.value[(filterState.value as OfferConfiguratorProductsUI.Parking.Item?)?.summary]
            ?.successValue
    }?.let { price ->
        PaymentAdditionalProduct("parking", price.priceOriginal, price.currency)
    }

    val luggage = with(viewModel.productsHelper) {
        // Each (rule, item) pair gives one luggage product, even when the item is null. In that
        // case the price falls back to 0, and the rule's counts, type and code are still passed
        // on.
        items.map { (rule, item) ->
            PaymentAdditionalProduct(
                "luggage",
                item?.priceOriginal ?: 0f,
                item?.currency ?: "",
                rule.minCount.value,
                rule.count.value,
                rule.type,
                rule.code
            )
        }
    }

    val products = with(viewModel.productsHelper) {
        // this.products refers to the helper's property, not to the local val of the same name
        // being declared. Map keys are dropped, and each value becomes an "other" product.
        this.products.map { (_, item) ->
            PaymentAdditionalProduct("other", item.priceOriginal, item.currency)
        }
    }

    // Unselected promise, insurance or parking are left out. Participants are adults plus
    // children, e.g. 2 adults and ages [4, 9] give 4.
    val tranches = viewModel.getPaymentScheduleUseCase(
        offerHash = viewModel.selectedRoomIdStateFlow.value,
        price = offerCheck.rawPrice,
        offerId = viewModel.offerIdFlow.value,
        expiresAt = offerCheck.expirationDateTime,
        participants = viewModel.adultsStateFlow.value + viewModel.kidsAgesStateFlow.value.size,
        providerId = data.offerTypeProviderId,
        countryId = data.offerTypeCountryId,
        startsAt = data.offerDepartureDate,
        transportTypeId = data.mapTransportTypeId,
        additionalProducts = listOfNotNull(promise, insurance, parking) + luggage + products
    )

    // Both labels are copied as they are. Each tranche keeps only its amount and due date, in the
    // order the use case returned them.
    return PaymentTranchesUI(
        advanceBaseLabel = tranches.advanceBaseLabel,
        advanceRestLabel = tranches.advanceRestLabel,
        tranches = tranches.tranches
            .map { t ->
                PaymentTranchesUI.Tranche(
                    amount = t.amount,
                    dueDate = t.dueDate
                )
            }
            .toImmutableList()
    )
}
