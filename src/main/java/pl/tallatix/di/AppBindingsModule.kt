/*
 * Provides LoginParams, holding the verify-token URL and a BuildConfig flag; it is unscoped, so
 * each injection creates a new object.
 */
package pl.tallatix.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.tallatix.BuildConfig
import pl.tallatix.data.network.api.model.LoginParams

@Module
@InstallIn(SingletonComponent::class)
internal class AppBindingsModule {

    @Provides
    fun provideLoginParams(): LoginParams {
        // The URL ends with "/", which Retrofit requires of a base URL.
        return LoginParams(
            "https://api.travel.example/api/v1/customer-app/sso/verify-token/",
            BuildConfig.API_OAUTH_WITH_HEADERS
        )
    }
}
