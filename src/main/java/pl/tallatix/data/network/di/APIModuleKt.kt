package pl.tallatix.data.network.di
