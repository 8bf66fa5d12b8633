/*
 * Tells Hilt to supply UIErrorMessageMappingsProviderImpl app-wide wherever a
 * UIErrorMessageMappingsProvider is injected.
 */
package pl.tallatix.ui.di

import com.garlaro.android.arch.domain.errors.mapper.UIErrorMessageMappingsProvider

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import pl.tallatix.ui.errors.UIErrorMessageMappingsProviderImpl

@Module
@InstallIn(SingletonComponent::class)
internal abstract class UIModuleBindings {

    @Binds
    abstract fun bindUIErrorMessageMappingsProvider(impl: UIErrorMessageMappingsProviderImpl): UIErrorMessageMappingsProvider
}
