/*
 * Forwards a selected room id to the view model unchanged.
 */
package pl.tallatix.ui.features.offer.configurator

class RoomSelectAction(private val model: OfferConfiguratorViewModel) : (String) -> Unit {
    override fun invoke(roomId: String) {
        model.onRoomSelected(roomId)
    }
}
