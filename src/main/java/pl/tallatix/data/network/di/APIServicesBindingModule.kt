/*
 * Tells Dagger which implementation to supply wherever a domain repository interface is injected.
 * Each @Binds forwards requests for the interface to its implementation's binding, so each
 * implementation class needs an injectable constructor or its own provider. APIModule and its
 * interceptors rely on two of these bindings, ServerRepository and LoginRepository, to build base
 * URLs and request headers.
 */
package pl.tallatix.data.network.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.tallatix.data.network.api.AffiliateRepositoryImpl
import pl.tallatix.data.network.api.ClientRepositoryImpl
import pl.tallatix.data.network.api.ConsentsRepositoryImpl
import pl.tallatix.data.network.api.CustomerPanelRepositoryImpl
import pl.tallatix.data.network.api.FavoritesRepositoryImpl
import pl.tallatix.data.network.api.LoginRepositoryImpl
import pl.tallatix.data.network.api.MenuRepositoryImpl
import pl.tallatix.data.network.api.OfferRepositoryImpl
import pl.tallatix.data.network.api.OpinionRepositoryImpl
import pl.tallatix.data.network.api.PushRepositoryImpl
import pl.tallatix.data.network.api.ReservationRepositoryImpl
import pl.tallatix.data.network.api.SaleroomRepositoryImpl
import pl.tallatix.data.network.api.SearchRepositoryImpl
import pl.tallatix.data.network.api.ServerRepositoryImpl
import pl.tallatix.data.network.api.UserRepositoryImpl
import pl.tallatix.domain.repositories.AffiliateRepository
import pl.tallatix.domain.repositories.ClientRepository
import pl.tallatix.domain.repositories.ConsentsRepository
import pl.tallatix.domain.repositories.CustomerPanelRepository
import pl.tallatix.domain.repositories.FavoritesRepository
import pl.tallatix.domain.repositories.LoginRepository
import pl.tallatix.domain.repositories.MenuRepository
import pl.tallatix.domain.repositories.OfferRepository
import pl.tallatix.domain.repositories.OpinionRepository
import pl.tallatix.domain.repositories.PushRepository
import pl.tallatix.domain.repositories.ReservationRepository
import pl.tallatix.domain.repositories.SaleroomRepository
import pl.tallatix.domain.repositories.SearchRepository
import pl.tallatix.domain.repositories.ServerRepository
import pl.tallatix.domain.repositories.UserRepository

/**
 * Abstract module, so Dagger never instantiates it; only abstract binding declarations fit here.
 * Each repository interface is bound to its implementation.
 */
@InstallIn(SingletonComponent::class)
@Module
internal abstract class APIServicesBindingModule {
    @Binds abstract fun provideServerRepository(impl: ServerRepositoryImpl): ServerRepository
    /**
     * AuthHeadersInterceptor reads the user id from this binding on every main-API request, so the
     * implementation must return an empty string, not throw, when nobody is logged in.
     */
    @Binds abstract fun bindLoginRepository(impl: LoginRepositoryImpl): LoginRepository
    @Binds abstract fun bindFavoritesRepository(impl: FavoritesRepositoryImpl): FavoritesRepository
    @Binds abstract fun bindCustomerPanelRepository(impl: CustomerPanelRepositoryImpl): CustomerPanelRepository
    @Binds abstract fun bindPushRepository(impl: PushRepositoryImpl): PushRepository
    @Binds abstract fun bindSearchRepository(impl: SearchRepositoryImpl): SearchRepository
    @Binds abstract fun bindSaleroomRepository(impl: SaleroomRepositoryImpl): SaleroomRepository
    @Binds abstract fun userRepository(impl: UserRepositoryImpl): UserRepository
    @Binds abstract fun clientRepository(impl: ClientRepositoryImpl): ClientRepository
    @Binds abstract fun opinionRepository(impl: OpinionRepositoryImpl): OpinionRepository
    @Binds abstract fun menuRepository(impl: MenuRepositoryImpl): MenuRepository
    @Binds abstract fun offerRepository(impl: OfferRepositoryImpl): OfferRepository
    @Binds abstract fun reservationRepository(impl: ReservationRepositoryImpl): ReservationRepository
    @Binds abstract fun consentsRepository(impl: ConsentsRepositoryImpl): ConsentsRepository
    @Binds abstract fun affiliateRepository(impl: AffiliateRepositoryImpl): AffiliateRepository
}
