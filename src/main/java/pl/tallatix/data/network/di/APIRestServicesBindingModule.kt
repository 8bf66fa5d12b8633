/*
 * Each provider turns one Retrofit service interface into an implementation with Retrofit.create
 * and keeps it as a singleton, so every consumer shares one proxy. A parameter without @Named
 * resolves to the unqualified Retrofit binding, the main API one, so those service paths are
 * relative to its "api/v1/" base. Because a built Retrofit keeps its base URL, these services stay
 * on the server read at startup; only in test builds does ServerUrlInterceptor move main-API calls
 * to a newly stored server.
 */
package pl.tallatix.data.network.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import pl.tallatix.data.network.api.service.AffiliateService
import pl.tallatix.data.network.api.service.CustomerPanelService
import pl.tallatix.data.network.api.service.DocumentService
import pl.tallatix.data.network.api.service.FaqService
import pl.tallatix.data.network.api.service.FavoritesService
import pl.tallatix.data.network.api.service.LoginService
import pl.tallatix.data.network.api.service.MainPageService
import pl.tallatix.data.network.api.service.OfferService
import pl.tallatix.data.network.api.service.OpinionService
import pl.tallatix.data.network.api.service.ParserService
import pl.tallatix.data.network.api.service.ReservationService
import pl.tallatix.data.network.api.service.SaleroomService
import pl.tallatix.data.network.api.service.SearchService
import retrofit2.Retrofit

/**
 * The Retrofit services: LoginService from the login Retrofit, AffiliateService from the
 * affiliate one, every other service from the main one.
 */
@InstallIn(SingletonComponent::class)
@Module
internal class APIRestServicesBindingModule {
    /**
     * The "affiliate" Retrofit has only the scalars converter, so AffiliateService methods can
     * send and receive only strings and primitive values, not Jackson-mapped objects.
     */
    @Provides @Singleton
    fun affiliateService(@Named("affiliate") retrofit: Retrofit): AffiliateService = retrofit.create(AffiliateService::class.java)

    @Provides @Singleton
    fun customerPanelService(retrofit: Retrofit): CustomerPanelService = retrofit.create(CustomerPanelService::class.java)

    @Provides @Singleton
    fun documentDownloadService(retrofit: Retrofit): DocumentService = retrofit.create(DocumentService::class.java)

    @Provides @Singleton
    fun faqService(retrofit: Retrofit): FaqService = retrofit.create(FaqService::class.java)

    @Provides @Singleton
    fun favoritesService(retrofit: Retrofit): FavoritesService = retrofit.create(FavoritesService::class.java)

    /**
     * The "login" Retrofit's client adds only the API key, without the auth cookie or client
     * hints. Its base is LoginParams.baseUrl, which moves onto the stored server when one exists.
     */
    @Provides @Singleton
    fun loginService(@Named("login") retrofit: Retrofit): LoginService = retrofit.create(LoginService::class.java)

    @Provides @Singleton
    fun mainPageService(retrofit: Retrofit): MainPageService = retrofit.create(MainPageService::class.java)

    @Provides @Singleton
    fun offerService(retrofit: Retrofit): OfferService = retrofit.create(OfferService::class.java)

    @Provides @Singleton
    fun opinionService(retrofit: Retrofit): OpinionService = retrofit.create(OpinionService::class.java)

    @Provides @Singleton
    fun parserService(retrofit: Retrofit): ParserService = retrofit.create(ParserService::class.java)

    @Provides @Singleton
    fun reservationFirstStepSendService(retrofit: Retrofit): ReservationService = retrofit.create(ReservationService::class.java)

    @Provides @Singleton
    fun saleroomService(retrofit: Retrofit): SaleroomService = retrofit.create(SaleroomService::class.java)

    @Provides @Singleton
    fun searchService(retrofit: Retrofit): SearchService = retrofit.create(SearchService::class.java)
}
