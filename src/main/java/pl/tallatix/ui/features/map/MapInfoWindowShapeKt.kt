package pl.tallatix.ui.features.map
