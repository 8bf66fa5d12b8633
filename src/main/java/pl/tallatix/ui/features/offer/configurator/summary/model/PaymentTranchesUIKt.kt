package pl.tallatix.ui.features.offer.configurator.summary.model
