package pl.tallatix.data.network.di

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.garlaro.android.arch.domain.infrastructure.AppInfoProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.sentry.HttpStatusCodeRange
import io.sentry.okhttp.SentryOkHttpEventListener
import io.sentry.okhttp.SentryOkHttpInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import pl.tallatix.R
import pl.tallatix.data.network.api.model.LoginParams
import pl.tallatix.data.network.utils.NetworkConnectionInterceptor
import pl.tallatix.domain.repositories.LoginRepository
import pl.tallatix.domain.repositories.ServerRepository
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The HTTP stack of the three hosts: the main API (base from the chosen server), the login
 * verify-token host and the affiliate host. Once a server URL has been stored, the login and
 * affiliate hosts move onto that server too (ServerRepository.withStoredServer).
 */
@InstallIn(SingletonComponent::class)
@Module
internal class APIModule {

    /**
     * A separate plain mapper with the Kotlin module, apart from the main API mapper.
     */
    @Provides
    @Singleton
    @Named("affiliate")
    fun affiliateObjectMapper(): ObjectMapper = jacksonObjectMapper()

    /**
     * The main API client, 30-second timeouts. Interceptors in order: API key, auth cookie and
     * client hints; the chosen server's host (test builds only); the offline check; Sentry. Network
     * interceptors: Chucker (test builds only), JSON content type, logging (off).
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        @ApplicationContext context: Context,
        @Named("testMode") testMode: Boolean,
        appInfoProvider: AppInfoProvider,
        serverRepository: ServerRepository,
        loginRepository: LoginRepository,
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(AuthHeadersInterceptor(this, context, appInfoProvider, loginRepository))
        if (testMode) {
            builder.addInterceptor(ServerUrlInterceptor(serverRepository))
        }
        builder.addInterceptor(NetworkConnectionInterceptor(context))
            .addInterceptor(SentryOkHttpInterceptor(failedRequestStatusCodes = listOf(HttpStatusCodeRange(400))))
            .eventListener(SentryOkHttpEventListener())
        if (testMode) {
            builder.addNetworkInterceptor(ChuckerInterceptor(context))
        }
        return builder
            .addNetworkInterceptor(JsonContentTypeNetworkInterceptor())
            .addNetworkInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
            .build()
    }

    /**
     * The main Retrofit. Its base is the chosen server plus "api/v1/", read once when it is built.
     */
    @Provides
    @Singleton
    fun retrofit(
        client: OkHttpClient,
        objectMapper: ObjectMapper,
        serverRepository: ServerRepository,
    ): Retrofit = Retrofit.Builder()
        .baseUrl(serverRepository.getServerUrl() + "api/v1/")
        .client(client)
        .addConverterFactory(JacksonConverterFactory.create(objectMapper))
        .build()

    /**
     * The login (verify-token) Retrofit, with its own client: offline check, Sentry, the API key
     * header, logging (off); no timeouts set.
     */
    @Provides
    @Singleton
    @Named("login")
    fun retrofit1Login(
        @ApplicationContext context: Context,
        objectMapper: ObjectMapper,
        loginParams: LoginParams,
        serverRepository: ServerRepository,
    ): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor(NetworkConnectionInterceptor(context))
            .addInterceptor(SentryOkHttpInterceptor(failedRequestStatusCodes = listOf(HttpStatusCodeRange(400))))
            .eventListener(SentryOkHttpEventListener())
            .addInterceptor(LoginAuthInterceptor(context))
            .addNetworkInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
            .build()
        return Retrofit.Builder()
            .baseUrl(serverRepository.withStoredServer(loginParams.baseUrl))
            .client(client)
            .addConverterFactory(JacksonConverterFactory.create(objectMapper))
            .build()
    }

    /**
     * The affiliate Retrofit: strings only (scalars), 30-second timeouts, its base from a string
     * resource.
     */
    @Provides
    @Singleton
    @Named("affiliate")
    fun affiliateRetrofit(
        @ApplicationContext context: Context,
        serverRepository: ServerRepository,
    ): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(SentryOkHttpInterceptor(failedRequestStatusCodes = listOf(HttpStatusCodeRange(400))))
            .eventListener(SentryOkHttpEventListener())
            .addInterceptor(NetworkConnectionInterceptor(context))
            .addNetworkInterceptor(AffiliateRetrofitNetworkInterceptor())
            .addNetworkInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
            .build()
        return Retrofit.Builder()
            .baseUrl(serverRepository.withStoredServer(context.getString(R.string.affiliate_base_url)))
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
    }
}
