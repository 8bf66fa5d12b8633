package pl.tallatix.ui.theme
