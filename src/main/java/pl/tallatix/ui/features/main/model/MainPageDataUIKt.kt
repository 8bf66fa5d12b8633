package pl.tallatix.ui.features.main.model
