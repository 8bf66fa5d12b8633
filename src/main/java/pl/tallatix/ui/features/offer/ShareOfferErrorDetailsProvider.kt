package pl.tallatix.ui.features.offer

// Supplies the view model's error details provider on demand
internal val OfferViewModel.shareOfferErrorDetailsProvider
    get() = { errorDetailsProvider }
