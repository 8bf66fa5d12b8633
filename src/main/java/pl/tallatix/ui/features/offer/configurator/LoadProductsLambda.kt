package pl.tallatix.ui.features.offer.configurator

import android.graphics.Color
import androidx.compose.ui.graphics.Color as ComposeColor
import com.garlaro.android.arch.ui.OperationState
import java.time.LocalDate
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.common.model.toFormattedTextUI
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.configurator.products.parking.model.OfferParkingPriceUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI

/**
 * Builds the products screen data for one offer, then copies the selections kept in the products
 * helper onto the newly built items, since each load creates fresh item objects.
 */
class LoadProductsLambda(private val viewModel: OfferConfiguratorViewModel, private val offerBasic: OfferBasicUI, private val offerCheck: OfferCheckUI, private val refresh: Boolean) {

    suspend operator fun invoke(): OfferConfiguratorProductsUI {
        // Persons from the price check take priority; the offer default is used only when the
        // check has none.
        val persons = offerCheck.persons ?: offerBasic.defaultPersons
        // These casts expect a String room id, a Number adult count and a List of child ages; any
        // other value throws ClassCastException and the whole load fails.
        val configuratorProducts = viewModel.configuratorProductsUseCase.repository.load(
            startDate = offerBasic.startDate,
            endDate = offerBasic.endDate,
            persons = persons,
            geoCode = offerBasic.offerId,
            departureTime = offerBasic.departureTime,
            roomCode = viewModel.selectedRoomIdStateFlow.value as String,
            departureCity = offerBasic.departureCity,
            minNights = offerBasic.minNights,
            maxNights = offerBasic.maxNights,
            selectedAdults = (viewModel.adultsStateFlow.value as Number).toInt(),
            selectedChildren = viewModel.kidsAgesStateFlow.value as List<Int>
        )

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; a value it cannot parse
        // throws IllegalArgumentException and aborts the load.
        val tag = OfferConfiguratorProductsUI.Tag(
            text = configuratorProducts.exclusivityTag.label,
            getBackgroundColor = ComposeColor(Color.parseColor(configuratorProducts.exclusivityTag.backgroundColor)),
            getTextColor = ComposeColor(Color.parseColor(configuratorProducts.exclusivityTag.textColor))
        )

        // Each optional section stays null when the repository returns none, and items keep the
        // order in which they were delivered.
        val newParking = configuratorProducts.parking?.let { parking ->
            OfferConfiguratorProductsUI.Parking(
                parkingLabel = parking.title,
                priceSummaryLabel = parking.priceSummaryLabel,
                changeParameterLabel = parking.changeParameterLabel,
                parkingItems = parking.items.map { item ->
                    OfferConfiguratorProductsUI.Parking.Item(
                        id = item.id,
                        label = item.name,
                        priceLabel = item.priceLabel,
                        price = item.price,
                        currency = item.currency,
                        productAvailableInfo = item.address,
                        isFree = item.free,
                        oldPrice = item.priceOriginal
                    )
                }.toImmutableList()
            )
        }

        val newInsurance = configuratorProducts.insurance?.let { insurance ->
            OfferConfiguratorProductsUI.Insurance(
                insuranceLabel = insurance.title,
                checkPriceLabel = insurance.checkPriceLabel,
                recommendLabel = insurance.recommendLabel,
                priceSummaryLabel = insurance.priceSummaryLabel,
                insuranceItems = insurance.items.map { item ->
                    OfferConfiguratorProductsUI.Insurance.Item(
                        itemId = item.id,
                        label = item.name,
                        priceLabel = item.priceLabel,
                        price = item.price,
                        currency = item.currency,
                        longDescription = item.description,
                        attributesLabel = item.attributes,
                        documentLabels = item.documents.map { document ->
                            OfferConfiguratorProductsUI.Document(
                                label = document.label,
                                url = document.url
                            )
                        },
                        isFree = item.free,
                        oldPrice = item.priceOriginal
                    )
                }.toImmutableList()
            )
        }

        val newPromise = configuratorProducts.promise?.let { promise ->
            OfferConfiguratorProductsUI.Promise(
                promiseLabel = promise.title,
                freePromiseLabel = promise.freeLabel,
                priceSummaryLabel = promise.priceSummaryLabel,
                promiseItems = promise.items.map { item ->
                    OfferConfiguratorProductsUI.Promise.Item(
                        label = item.name,
                        priceLabel = item.priceLabel,
                        price = item.price,
                        currency = item.currency,
                        longDescription = item.description,
                        attributesLabel = item.attributes,
                        isFree = item.free,
                        documentLabels = item.documents.map { document ->
                            OfferConfiguratorProductsUI.Document(
                                label = document.label,
                                url = document.url
                            )
                        },
                        oldPrice = item.priceOriginal
                    )
                }.toImmutableList()
            )
        }

        val newLuggage = configuratorProducts.luggage?.let { luggage ->
            OfferConfiguratorProductsUI.Luggage(
                luggageLabel = luggage.title,
                chooseLuggageLabel = luggage.chooseLabel,
                checkPriceLabel = luggage.checkPriceLabel,
                changeParameterLabel = luggage.changeParameterLabel,
                longDescription = luggage.handLanguageLabel?.toFormattedTextUI(),
                luggageItems = luggage.items.map { item ->
                    OfferConfiguratorProductsUI.Luggage.Item(
                        code = item.code,
                        companyCode = item.type,
                        label = item.name,
                        priceLabel = item.priceSummaryLabel,
                        price = item.price,
                        isChecked = item.checked,
                        isMandatory = item.mandatory,
                        isAdult = item.perPassenger,
                        isPerBooking = item.perBooking
                    )
                }.toImmutableList()
            )
        }

        // This list is not optional, so an empty response gives an empty list rather than null.
        val newOther = configuratorProducts.other.map { other ->
            OfferConfiguratorProductsUI.Other(
                code = other.code,
                groupLabel = other.label,
                label = other.name,
                companyCode = other.type,
                isChecked = other.checked,
                isMandatory = other.mandatory,
                isPerBooking = other.perBooking,
                isAdult = other.perPassenger
            )
        }

        val updatedData = OfferConfiguratorProductsUI(
            channelLabel = configuratorProducts.updatedProductLabel,
            channelIcon = configuratorProducts.updatedProductIcon,
            addLabel = configuratorProducts.addProductLabel,
            checkIcon = configuratorProducts.checkIcon,
            chosenLabel = configuratorProducts.chosenProductLabel,
            focusLabel = configuratorProducts.detailsLabel,
            tag = tag,
            parking = newParking,
            insurance = newInsurance,
            promise = newPromise,
            luggage = newLuggage,
            other = newOther
        )

        val basicFlow = viewModel.basicOperationStateFlow

        // Default every parking item to the offer's dates and cache its base price for that range
        updatedData.parking?.parkingItems?.forEach { item ->
            val start = LocalDate.parse((basicFlow.value as OperationState<OfferBasicUI>).getSuccessValue()?.startDate)
            // Dates come from the basic-offer state flow, not from offerBasic. LocalDate.parse
            // needs ISO "yyyy-MM-dd", and a null date, for example when that state is not Success,
            // throws. The cache entry below is keyed by (id, start, end), so each date range of an
            // item gets its own entry.
            item.firstState.value = start
            val end = LocalDate.parse((basicFlow.value as OperationState<OfferBasicUI>).getSuccessValue()?.endDate)
            item.secondState.value = end
            // startValue, endValue, thirdState and fourthState all start from the same offer range
            // as firstState and secondState.
            item.startValue.value = item.firstState.value
            item.endValue.value = item.secondState.value
            item.thirdState.value = item.firstState.value
            item.fourthState.value = item.secondState.value
            (viewModel.parkingPricesStateFlow.value as MutableMap<Triple<Int, LocalDate, LocalDate>, OperationState<OfferParkingPriceUI>>)[Triple(item.id, start, end)] = OperationState.Success(
                OfferParkingPriceUI(
                    item.currency,
                    null,
                    item.price,
                    item.priceLabel ?: "",
                    start,
                    end,
                    item.oldPrice
                )
            )
        }

        // Restore the selections kept in the products helper
        updatedData.insurance?.insuranceItems?.let { items ->
            items.firstOrNull { item ->
                item.itemId == (viewModel.productsHelper.getPendingState().value as OfferConfiguratorProductsUI.Insurance.Item?)?.itemId
            }?.selected?.value = true
        }

        // Only the first promise item is updated. It becomes true whenever the helper holds any
        // selected value, whichever item that value came from.
        updatedData.promise?.promiseItems?.firstOrNull()?.let { promiseItem ->
            promiseItem.selectedState.value = viewModel.productsHelper.getSelectedState().value != null
        }

        (viewModel.productsHelper.getFilterState().value as OfferConfiguratorProductsUI.Parking.Item?)?.let { pendingParking ->
            (viewModel.productsHelper.getCountState().value as OfferParkingPriceUI?)?.let { selectedParking ->
                val parkingItem = updatedData.parking?.parkingItems?.firstOrNull { item ->
                    item.id == pendingParking.id
                }
                // A parking choice is restored only when the helper has both a pending item and
                // its priced range. The item is matched by id, so if the new list lacks it nothing
                // changes and the offer dates set above stay.
                parkingItem?.selected?.value = true
                parkingItem?.firstState?.value = selectedParking.startDate
                parkingItem?.secondState?.value = selectedParking.endDate
                parkingItem?.startValue?.value = selectedParking.startDate
                parkingItem?.endValue?.value = selectedParking.endDate
            }
        }

        // Luggage is matched by code. Stored entries whose code is absent from the new list are
        // skipped.
        viewModel.productsHelper.getItems().forEach { selectedLuggage ->
            updatedData.luggage?.luggageItems?.let { luggageItems ->
                val luggageItem = luggageItems.firstOrNull { item ->
                    item.code == (selectedLuggage.first as OfferConfiguratorProductsUI.Luggage.Item).code
                }
                if (luggageItem != null) {
                    luggageItem.checkedState.value = true
                    // minSelected is set from the stored minCount and selectedCount from the
                    // stored count, so the restored selection begins at the previous values.
                    luggageItem.minCount.q(selectedLuggage.first.minCount.e())
                    luggageItem.count.q(selectedLuggage.first.count.e())
                    luggageItem.minSelected.q(selectedLuggage.first.minCount.e())
                    luggageItem.selectedCount.q(selectedLuggage.first.count.e())
                }
            }
        }

        // Matched by code. Only the first item with that code is marked.
        viewModel.productsHelper.getProducts().forEach { selectedItems ->
            updatedData.other.firstOrNull { other ->
                other.code == (selectedItems.first as OfferConfiguratorProductsUI.Other).code
            }?.selected?.value = true
        }

        // This runs last, once the restored selections are already on updatedData.
        if (refresh) {
            OfferConfiguratorViewModel.refreshSelectedRoomCheck(viewModel)
        }

        return updatedData
    }
}
