/*
 * Loads a room's price with the basic offer's provider code, which is empty when that data has not
 * loaded successfully.
 */
package pl.tallatix.ui.features.offer.configurator

class RoomPriceLoader(private val model: OfferConfiguratorViewModel) : (String) -> Unit {
    override fun invoke(roomId: String) {
        val basicValue = model.basicOperationStateFlow.value.successValue
        val code = basicValue?.offerTypeProviderCode.orEmpty()
        model.loadRoomPrice(roomId, code)
    }
}
