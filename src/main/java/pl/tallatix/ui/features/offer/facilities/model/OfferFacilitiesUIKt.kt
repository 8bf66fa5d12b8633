package pl.tallatix.ui.features.offer.facilities.model
