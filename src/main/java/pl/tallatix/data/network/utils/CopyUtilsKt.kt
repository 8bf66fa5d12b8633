package pl.tallatix.data.network.utils
