package pl.tallatix.ui.features.offer.configurator.products.parking.model
