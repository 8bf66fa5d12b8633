/*
 * Binds one room and rate code, so that each call asks the view model to load that price.
 */
package pl.tallatix.ui.features.offer.configurator

class LoadRoomPriceLambda(private val viewModel: OfferConfiguratorViewModel, private val roomCode: String, private val rateCode: String) : Function0<Unit> {

    override fun invoke() {
        viewModel.loadRoomPrice(roomCode, rateCode)
    }

}
