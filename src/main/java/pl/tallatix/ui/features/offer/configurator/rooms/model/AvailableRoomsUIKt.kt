package pl.tallatix.ui.features.offer.configurator.rooms.model
