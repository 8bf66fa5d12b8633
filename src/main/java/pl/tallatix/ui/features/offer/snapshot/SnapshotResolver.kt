package pl.tallatix.ui.features.offer.snapshot
