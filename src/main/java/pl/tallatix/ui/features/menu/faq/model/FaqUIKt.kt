package pl.tallatix.ui.features.menu.faq.model
