/*
 * Fetches the add-on products offered for the selected room and current party, turns the result
 * into UI models, and then prepares those models so earlier choices show again. The use case is
 * called with offer fields plus the view model's room, adults and kids-ages flows. Each section
 * (tag, parking, insurance, promise, luggage, other) is mapped on its own. After mapping, parking
 * items get default date states and a seeded price cache, and selections kept in productsHelper
 * are written back into the new items' mutable states. This order is required because restoring a
 * selection writes into items that must already exist.
 */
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
 * Each instance is bound to one view model and one offer; refresh controls whether the room check
 * is run again after loading.
 */
class LoadProductsLambda(private val viewModel: OfferConfiguratorViewModel, private val offerBasic: OfferBasicUI, private val offerCheck: OfferCheckUI, private val refresh: Boolean) {

    /**
     * Suspends only on the use case call, and returns a newly built model. As side effects it
     * writes item states and adds entries to the view model's parkingPricesStateFlow map.
     */
    suspend operator fun invoke(): OfferConfiguratorProductsUI {
        // The room's checked price is the base the add-ons are offered for.
        val price = offerCheck.price
        // The products are offered for the selected room (its hash) and the current party.
        val configuratorProducts = viewModel.getOfferConfiguratorProductsUseCase(
            startsAt = offerBasic.offerDepartureDate,
            endsAt = offerBasic.offerDepartureReturnDate,
            price = price,
            countryId = offerBasic.offerTypeCountryId,
            airportCode = offerBasic.offerDepartureCode,
            offerHash = viewModel.selectedRoomIdStateFlow.value,
            countryCode = offerBasic.offerTypeCountryCode,
            providerCode = offerBasic.offerTypeProviderCode,
            providerId = offerBasic.offerTypeProviderId,
            adults = viewModel.adultsStateFlow.value,
            kidsAges = viewModel.kidsAgesStateFlow.value
        )

        // Color.parseColor throws IllegalArgumentException on a color string it cannot parse, so a
        // bad tag color aborts the whole load.
        val tag = OfferConfiguratorProductsUI.Tag(
            label = configuratorProducts.exclusivityTag.label,
            backgroundColor = ComposeColor(Color.parseColor(configuratorProducts.exclusivityTag.backgroundColor)),
            textColor = ComposeColor(Color.parseColor(configuratorProducts.exclusivityTag.textColor))
        )

        // A missing parking section stays null; otherwise its items are copied one-to-one into an
        // immutable list.
        val newParking = configuratorProducts.parking?.let { parking ->
            OfferConfiguratorProductsUI.Parking(
                title = parking.title,
                priceSummaryLabel = parking.priceSummaryLabel,
                changeParameterLabel = parking.changeParameterLabel,
                items = parking.items.map { item ->
                    OfferConfiguratorProductsUI.Parking.Item(
                        id = item.id,
                        name = item.name,
                        priceLabel = item.priceLabel,
                        price = item.price,
                        currency = item.currency,
                        address = item.address,
                        gratis = item.gratis,
                        priceOriginal = item.priceOriginal
                    )
                }.toImmutableList()
            )
        }

        // Insurance item documents are mapped to the shared Document type, the same type promise
        // items use.
        val newInsurance = configuratorProducts.insurance?.let { insurance ->
            OfferConfiguratorProductsUI.Insurance(
                title = insurance.title,
                checkPriceLabel = insurance.checkPriceLabel,
                recommendLabel = insurance.recommendLabel,
                priceSummaryLabel = insurance.priceSummaryLabel,
                items = insurance.items.map { item ->
                    OfferConfiguratorProductsUI.Insurance.Item(
                        id = item.id,
                        name = item.name,
                        priceLabel = item.priceLabel,
                        price = item.price,
                        currency = item.currency,
                        description = item.description,
                        attributes = item.attributes,
                        documents = item.documents.map { document ->
                            OfferConfiguratorProductsUI.Document(
                                label = document.label,
                                url = document.url
                            )
                        },
                        gratis = item.gratis,
                        priceOriginal = item.priceOriginal
                    )
                }.toImmutableList()
            )
        }

        // Only the first promise item is later tied to the kept selection.
        val newPromise = configuratorProducts.promise?.let { promise ->
            OfferConfiguratorProductsUI.Promise(
                title = promise.title,
                freeLabel = promise.freeLabel,
                priceSummaryLabel = promise.priceSummaryLabel,
                items = promise.items.map { item ->
                    OfferConfiguratorProductsUI.Promise.Item(
                        name = item.name,
                        priceLabel = item.priceLabel,
                        price = item.price,
                        currency = item.currency,
                        description = item.description,
                        attributes = item.attributes,
                        gratis = item.gratis,
                        documents = item.documents.map { document ->
                            OfferConfiguratorProductsUI.Document(
                                label = document.label,
                                url = document.url
                            )
                        },
                        priceOriginal = item.priceOriginal
                    )
                }.toImmutableList()
            )
        }

        // The hand-luggage label is converted to formatted text only when it is present.
        val newLuggage = configuratorProducts.luggage?.let { luggage ->
            OfferConfiguratorProductsUI.Luggage(
                title = luggage.title,
                chooseLabel = luggage.chooseLabel,
                checkPriceLabel = luggage.checkPriceLabel,
                changeParameterLabel = luggage.changeParameterLabel,
                handLanguageLabel = luggage.handLanguageLabel?.toFormattedTextUI(),
                items = luggage.items.map { item ->
                    OfferConfiguratorProductsUI.Luggage.Item(
                        code = item.code,
                        type = item.type,
                        name = item.name,
                        priceSummaryLabel = item.priceSummaryLabel,
                        price = item.price,
                        checked = item.checked,
                        mandatory = item.mandatory,
                        perPassenger = item.perPassenger,
                        perBooking = item.perBooking
                    )
                }.toImmutableList()
            )
        }

        // The other list is never null: an empty response list gives an empty list, not a missing
        // section.
        val newOther = configuratorProducts.other.map { other ->
            OfferConfiguratorProductsUI.Other(
                code = other.code,
                label = other.label,
                name = other.name,
                type = other.type,
                checked = other.checked,
                mandatory = other.mandatory,
                perBooking = other.perBooking,
                perPassenger = other.perPassenger
            )
        }

        val updatedData = OfferConfiguratorProductsUI(
            updatedProductLabel = configuratorProducts.updatedProductLabel,
            updatedProductIcon = configuratorProducts.updatedProductIcon,
            addProductLabel = configuratorProducts.addProductLabel,
            checkIcon = configuratorProducts.checkIcon,
            chosenProductLabel = configuratorProducts.chosenProductLabel,
            detailsLabel = configuratorProducts.detailsLabel,
            exclusivityTag = tag,
            parking = newParking,
            insurance = newInsurance,
            promise = newPromise,
            luggage = newLuggage,
            other = newOther
        )

        // The parking defaults below read dates from this flow's success value, not from
        // offerBasic.
        val basicFlow = viewModel.basicOperationStateFlow

        // Default every parking item to the offer's dates and cache its base price for that range
        updatedData.parking?.items?.forEach { item ->
            val start = LocalDate.parse(basicFlow.value.successValue?.offerDepartureDate)
            // Dates are parsed with LocalDate's default ISO format, once per item, so every item
            // gets the same default range.
            item.firstState.value = start
            val end = LocalDate.parse(basicFlow.value.successValue?.offerDepartureReturnDate)
            item.secondState.value = end
            // The committed values (startValue/endValue) and the third and fourth states all start
            // equal to the displayed pair.
            item.startValue.value = item.firstState.value
            item.endValue.value = item.secondState.value
            item.thirdState.value = item.firstState.value
            item.fourthState.value = item.secondState.value
            // The cache is keyed by item id and date range, so the default range already has a
            // Success entry holding the item's own price. A null priceLabel is stored as an empty
            // string.
            viewModel.parkingPricesStateFlow.value[Triple(item.id, start, end)] = OperationState.Success(
                OfferParkingPriceUI(
                    item.currency,
                    null,
                    item.price,
                    item.priceLabel ?: "",
                    start,
                    end,
                    item.priceOriginal
                )
            )
        }

        // Restore the selections kept in the products helper
        updatedData.insurance?.items?.let { items ->
            items.firstOrNull { item ->
                item.id == viewModel.productsHelper.pendingState.value?.id
            }?.selected?.value = true
        }

        // The promise is marked selected exactly when the helper's selected state is non-null, so
        // it is also reset to false when nothing is kept.
        updatedData.promise?.items?.firstOrNull()?.let { promiseItem ->
            promiseItem.selectedState.value = viewModel.productsHelper.getSelectedState().value != null
        }

        (viewModel.productsHelper.getFilterState().value as OfferConfiguratorProductsUI.Parking.Item?)?.let { pendingParking ->
            viewModel.productsHelper.countState.value?.let { selectedParking ->
                val parkingItem = updatedData.parking?.items?.firstOrNull { item ->
                    item.id == pendingParking.id
                }
                // This runs only when the filter state holds a parking item and countState is set.
                // The item with the same id is selected, and the kept range overwrites the offer
                // defaults set above. If no id matches, nothing changes.
                parkingItem?.selected?.value = true
                parkingItem?.firstState?.value = selectedParking.startDate
                parkingItem?.secondState?.value = selectedParking.endDate
                parkingItem?.startValue?.value = selectedParking.startDate
                parkingItem?.endValue?.value = selectedParking.endDate
            }
        }

        // Each kept luggage pair is matched by code against the new items; only the first match is
        // updated.
        viewModel.productsHelper.getItems().forEach { selectedLuggage ->
            updatedData.luggage?.items?.let { luggageItems ->
                val luggageItem = luggageItems.firstOrNull { item ->
                    item.code == selectedLuggage.first.code
                }
                // Kept luggage whose code is no longer offered is skipped.
                if (luggageItem != null) {
                    luggageItem.checkedState.value = true
                    // The minimum and selected counters mirror the kept item's minCount and count,
                    // so the restored item starts with the same bounds it had.
                    luggageItem.minCount.intValue = selectedLuggage.first.minCount.intValue
                    luggageItem.count.intValue = selectedLuggage.first.count.intValue
                    luggageItem.minSelected.intValue = selectedLuggage.first.minCount.intValue
                    luggageItem.selectedCount.intValue = selectedLuggage.first.count.intValue
                }
            }
        }

        // Kept "other" products are matched by code, and only the first match is marked selected;
        // codes that no longer exist are ignored.
        viewModel.productsHelper.getProducts().forEach { selectedItems ->
            updatedData.other.firstOrNull { other ->
                other.code == selectedItems.first.code
            }?.selected?.value = true
        }

        // The refresh starts only after all restoring is done.
        if (refresh) {
            viewModel.refreshSelectedRoomCheck()
        }

        // The caller receives the same object whose states were just changed.
        return updatedData
    }
}
