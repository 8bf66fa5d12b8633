package pl.tallatix.ui.common.model
