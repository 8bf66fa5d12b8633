/*
 * A Hilt module in the singleton component that declares no bindings.
 */
package pl.tallatix.data.network.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
internal class DataStoreModule {
}
