package pl.tallatix.ui.features.offer.listing.model
