package pl.tallatix.ui.features.offer.ahead.model
