package pl.tallatix.ui.features.offer.map.model
