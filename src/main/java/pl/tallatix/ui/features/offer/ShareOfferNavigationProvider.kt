package pl.tallatix.ui.features.offer

// Supplies the view model's navigation dispatcher on demand
internal val OfferViewModel.shareOfferNavigationProvider
    get() = { navigationDispatcher }
