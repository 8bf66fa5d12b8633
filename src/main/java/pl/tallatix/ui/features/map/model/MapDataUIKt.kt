package pl.tallatix.ui.features.map.model
