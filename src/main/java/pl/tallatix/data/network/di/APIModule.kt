package pl.tallatix.data.network.di

import dagger.Module
import dagger.hilt.InstallIn

@InstallIn
@Module
internal class APIModule
