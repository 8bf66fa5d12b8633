/*
 * Sealed, parcelable set of cases, each holding exactly one UI item, so a `when` over it must
 * cover every case and any case can be stored in a Bundle or saved state.
 */
package pl.tallatix.ui.features.offer.configurator

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI

@Parcelize
sealed class ConfiguratorBottomSheetType : Parcelable {
    @Parcelize
    data class Parking(val parkingItem: OfferConfiguratorProductsUI.Parking.Item) : ConfiguratorBottomSheetType()

    @Parcelize
    data class Promise(val promise: OfferConfiguratorProductsUI.Promise.Item) : ConfiguratorBottomSheetType()

    @Parcelize
    data class Insurance(val insuranceItem: OfferConfiguratorProductsUI.Insurance.Item) : ConfiguratorBottomSheetType()

    @Parcelize
    data class Luggage(val luggageItem: OfferConfiguratorProductsUI.Luggage.Item) : ConfiguratorBottomSheetType()

    /**
     * Unlike the other four cases, this one holds a basic offer configuration item rather than a
     * products item.
     */
    @Parcelize
    data class Participants(val configurationItem: OfferBasicUI.ConfigurationItem) : ConfiguratorBottomSheetType()
}
