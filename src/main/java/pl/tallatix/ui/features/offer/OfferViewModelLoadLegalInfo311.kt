package pl.tallatix.ui.features.offer

// ponawia ładowanie danych prawnych pdp
class OfferViewModelLoadLegalInfo311(private val viewModel: OfferViewModel) {
    /**
     * Retry entry point that calls loadLegalInfo again without arguments.
     */
    operator fun invoke() = viewModel.loadLegalInfo()
}
