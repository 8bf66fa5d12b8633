package pl.tallatix.data.network.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Abstract module, so Dagger never instantiates it; only abstract binding declarations fit here.
 */
@InstallIn
@Module
internal abstract class APIServicesBindingModule
