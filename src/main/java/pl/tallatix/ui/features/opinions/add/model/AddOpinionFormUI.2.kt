package pl.tallatix.ui.features.opinions.add.model
