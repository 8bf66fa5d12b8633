package pl.tallatix.ui.features.offer.configurator.products.other.model
