/*
 * Fetches a parking item's price for its chosen date range and stores its loading, success or
 * failure state in parkingPricesFlow under the item's summary. A first update marks the entry
 * InProgress. A second update then runs the use case, writes the result in place and returns the
 * same map. Failures are logged when shouldShowErrorIgnoring allows and are stored as Error, and
 * no banner is added.
 */
package pl.tallatix.ui.features.offer.configurator

import java.time.LocalDate
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.errors.shouldShowErrorIgnoring
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.configurator.products.parking.model.OfferParkingPriceUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.utils.formatIsoDate
import pl.tallatix.ui.utils.parseIsoDate

internal suspend fun OfferConfiguratorViewModel.checkParkingPriceCoroutine(
    item: OfferConfiguratorProductsUI.Parking.Item,
    offerBasic: OfferBasicUI,
) {
    // The !! throws before any state is written if the summary is null.
    val key = item.getSummary()!!
    // Keeps the last known price visible while the new one loads
    parkingPricesFlow.update { current ->
        current.apply {
            put(
                key = key,
                value = OperationState.InProgress(get(key = item.getSummary())?.successValue, null),
            )
        }
    }
    parkingPricesFlow.update { current ->
        try {
            // The date casts below sit inside the try, so a start or end value that is not a
            // LocalDate ends as an Error entry rather than escaping.
            val value = getOfferParkingPriceUseCase(
                parkingId = item.id,
                providerCode = offerBasic.offerTypeProviderCode,
                airportCode = offerBasic.offerDepartureCode,
                startsAt = (item.startValue.value as LocalDate).formatIsoDate(),
                endsAt = (item.endValue.value as LocalDate).formatIsoDate(),
                countryCode = offerBasic.offerTypeCountryCode,
            ).let { item ->
                OfferParkingPriceUI(
                    currency = item.currency,
                    dateLabel = item.dateLabel,
                    price = item.price,
                    priceLabel = item.priceLabel,
                    startDate = item.startDate.parseIsoDate(),
                    endDate = item.endDate.parseIsoDate(),
                    priceOriginal = item.priceOriginal,
                )
            }

            current.apply {
                put(key = key, value = OperationState.Success(value = value))
                // The dates are copied to firstState and secondState only after a successful
                // price, so a failure leaves the last priced range in place.
                item.firstState.value = item.startValue.value
                item.secondState.value = item.endValue.value
            }
        } catch (expected: Exception) {
            if (expected.shouldShowErrorIgnoring(emptyList())) {
                analytics.logException(expected, "pdp:_configurator", "parking")
            }
            val errorDetails = errorDetailsProvider.getErrorDetails(expected)
            current.apply {
                put(key = key, value = OperationState.Error(errorDetails))
            }
        }
    }
}
