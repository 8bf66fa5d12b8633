package pl.tallatix.ui.features.offer.configurator.products.model
