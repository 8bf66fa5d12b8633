package pl.tallatix

import android.app.Activity
import android.app.Service
import android.view.View
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.garlaro.android.arch.app.AppInfoProviderImpl
import com.garlaro.android.arch.app.GeoLocationProviderImpl
import com.garlaro.android.arch.app.device.content.ExternalContentResolverImpl
import com.garlaro.android.arch.app.device.content.ExternalFileUriProviderImpl
import com.garlaro.android.arch.app.di.CoroutinesScopesModule
import com.garlaro.android.arch.app.logging.LoggerImpl
import com.garlaro.android.arch.data.firebase.messaging.FirebaseMessagingTokenProviderImpl
import com.garlaro.android.arch.data.local.EncryptedStorageProvider
import com.garlaro.android.arch.data.local.LocalFilesRepositoryImpl
import com.garlaro.android.arch.data.network.CommunicationExceptionMapper
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.domain.errors.mapper.UIErrorMessageMappingsProvider
import com.garlaro.android.arch.domain.infrastructure.FirebaseMessagingTokenProvider
import com.garlaro.android.arch.domain.infrastructure.LocalFilesRepository
import com.garlaro.android.arch.domain.infrastructure.content.ExternalContentResolver
import com.garlaro.android.arch.domain.infrastructure.content.ExternalFileUriProvider
import com.garlaro.android.arch.domain.log.Logger
import com.garlaro.android.arch.ui.biometric.BiometricAuthenticationState
import com.garlaro.android.arch.ui.dialog.SystemDialogMutex
import com.garlaro.android.arch.ui.permissions.PermissionsDispatcher
import com.garlaro.android.arch.ui.resources.StringResourceProvider
import dagger.Lazy
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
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
import pl.tallatix.data.network.api.model.LoginParams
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
import pl.tallatix.data.network.di.APIModule
import pl.tallatix.data.network.di.APIModule_ApiObjectMapperFactory
import pl.tallatix.data.network.di.APIModule_AffiliateRetrofitFactory
import pl.tallatix.data.network.di.APIModule_ProvideOkHttpClientFactory
import pl.tallatix.data.network.di.APIModule_Retrofit1LoginFactory
import pl.tallatix.data.network.di.APIModule_RetrofitFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_AffiliateServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_CustomerPanelServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_DocumentDownloadServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_FaqServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_FavoritesServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_LoginServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_MainPageServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_OfferServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_OpinionServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_ParserServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_ReservationFirstStepSendServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_SaleroomServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule_SearchServiceFactory
import pl.tallatix.data.network.di.APIRestServicesBindingModule
import pl.tallatix.di.AppBindingsModule
import pl.tallatix.di.AppBindingsModule_LoginParamsFactory
import pl.tallatix.domain.features.affiliate.click.RegisterAppOpenWithDeepLinkUseCase
import pl.tallatix.domain.features.client.GetDeleteAccountInfoUseCase
import pl.tallatix.domain.features.client.GetUserDataUseCase
import pl.tallatix.domain.features.client.UpdateUserDataUseCase
import pl.tallatix.domain.features.client.login.CheckAuthCodeUseCase
import pl.tallatix.domain.features.client.login.CheckIfLoggedUseCase
import pl.tallatix.domain.features.client.login.ClearChallengeCodeUseCase
import pl.tallatix.domain.features.client.login.GetLoginCallbackScreenUseCase
import pl.tallatix.domain.features.client.login.GetLoginPageUseCase
import pl.tallatix.domain.features.client.login.GetLoginUrlUseCase
import pl.tallatix.domain.features.client.login.GetRegisterUrlUseCase
import pl.tallatix.domain.features.client.login.SaveLoginCallBackScreenUseCase
import pl.tallatix.domain.features.client.logout.LogoutUseCase
import pl.tallatix.domain.features.consents.CheckIfConsentsSendUseCase
import pl.tallatix.domain.features.consents.GetConsentsUseCase
import pl.tallatix.domain.features.consents.SendConsentsUseCase
import pl.tallatix.domain.features.deeplink.GetListingDeepLinkFiltersUseCase
import pl.tallatix.domain.features.deeplink.GetOfferDeepLinkDataUseCase
import pl.tallatix.domain.features.favorites.AddOfferToFavoritesUseCase
import pl.tallatix.domain.features.favorites.DeleteOfferFromFavoritesUseCase
import pl.tallatix.domain.features.favorites.DeleteWishListUseCase
import pl.tallatix.domain.features.favorites.GetClipBoardIdUseCase
import pl.tallatix.domain.features.favorites.GetFavoritesCountUseCase
import pl.tallatix.domain.features.favorites.GetFavoritesUseCase
import pl.tallatix.domain.features.favorites.GetSharedWishListUseCase
import pl.tallatix.domain.features.favorites.ShareWishListUseCase
import pl.tallatix.domain.features.menu.faq.CheckImagesForFaqUseCase
import pl.tallatix.domain.features.menu.faq.GetContactUseCase
import pl.tallatix.domain.features.menu.faq.GetFaqFormUseCase
import pl.tallatix.domain.features.menu.faq.GetFaqSectionDetailsUseCase
import pl.tallatix.domain.features.menu.faq.GetFaqUseCase
import pl.tallatix.domain.features.menu.faq.SendFeedbackFormUseCase
import pl.tallatix.domain.features.offer.ahead.GetAheadOfTripTipsUseCase
import pl.tallatix.domain.features.offer.allternative.CheckAlternativeRoomUseCase
import pl.tallatix.domain.features.offer.allternative.CheckAlternativeVariantUseCase
import pl.tallatix.domain.features.offer.allternative.CheckIfAnyAlternativeProviderAvailableUseCase
import pl.tallatix.domain.features.offer.basic.GetOfferBasicUseCase
import pl.tallatix.domain.features.offer.configurator.check.CheckOfferPriceUseCase
import pl.tallatix.domain.features.offer.configurator.filters.GetOfferConfiguratorFiltersUseCase
import pl.tallatix.domain.features.offer.configurator.products.GetOfferConfiguratorProductsUseCase
import pl.tallatix.domain.features.offer.configurator.products.luggage.GetOfferLuggagePriceUseCase
import pl.tallatix.domain.features.offer.configurator.products.other.GetOfferOtherProductPriceUseCase
import pl.tallatix.domain.features.offer.configurator.products.parking.GetOfferParkingPriceUseCase
import pl.tallatix.domain.features.offer.configurator.rooms.GetAvailableRoomsUseCase
import pl.tallatix.domain.features.offer.configurator.schedule.GetPaymentScheduleUseCase
import pl.tallatix.domain.features.offer.configurator.variants.GetOfferConfiguratorVariantsUseCase
import pl.tallatix.domain.features.offer.legalinfo.GetLegalInfoUseCase
import pl.tallatix.domain.features.offer.map.GetMapUseCase
import pl.tallatix.domain.features.offer.opinion.GetOfferOpinionsExtendedUseCase
import pl.tallatix.domain.features.offer.opinion.GetOfferOpinionsListUseCase
import pl.tallatix.domain.features.offer.opinion.GetOfferOpinionsUseCase
import pl.tallatix.domain.features.offer.share.ShareOfferUseCase
import pl.tallatix.domain.features.offer.ski.GetSkiDetailsUseCase
import pl.tallatix.domain.features.offer.weather.GetAvailableWeatherUseCase
import pl.tallatix.domain.features.opinion.add.GetAddOpinionFormUseCase
import pl.tallatix.domain.features.opinion.add.SendOpinionUseCase
import pl.tallatix.domain.features.opinion.image.check.CheckImagesForOpinionUseCase
import pl.tallatix.domain.features.orders.GetOrdersUseCase
import pl.tallatix.domain.features.orders.delete.DeleteOrderUseCase
import pl.tallatix.domain.features.orders.details.GetOrderDetailsUseCase
import pl.tallatix.domain.features.orders.details.accommodation.GetAccommodationUseCase
import pl.tallatix.domain.features.orders.details.ahead.GetOrderAheadOfTripUseCase
import pl.tallatix.domain.features.orders.details.description.GetOrderOfferDescriptionUseCase
import pl.tallatix.domain.features.orders.details.map.GetOrderMapDetailsUseCase
import pl.tallatix.domain.features.orders.details.participants.GetOrderParticipantsUseCase
import pl.tallatix.domain.features.orders.details.payments.GetPaymentsUrlUseCase
import pl.tallatix.domain.features.orders.details.saleroom.GetOrderSaleRoomDetailsUseCase
import pl.tallatix.domain.features.orders.details.trip.GetMyTripUseCase
import pl.tallatix.domain.features.orders.details.weather.GetOrderWeatherUseCase
import pl.tallatix.domain.features.orders.documents.GetOrderDocumentsUseCase
import pl.tallatix.domain.features.orders.documents.OrderDocumentCopy
import pl.tallatix.domain.features.orders.documents.OrderDocumentDownloadUseCase
import pl.tallatix.domain.features.orders.offline.DeleteFilesForOrderUseCase
import pl.tallatix.domain.features.orders.offline.DownloadAllFilesForOrderUseCase
import pl.tallatix.domain.features.orders.offline.GetOrderOfflineMetadataUseCase
import pl.tallatix.domain.features.orders.payments.GetOrderPaymentsUseCase
import pl.tallatix.domain.features.orders.products.GetAdditionalProductDetailsUseCase
import pl.tallatix.domain.features.orders.products.GetAdditionalProductsUseCase
import pl.tallatix.domain.features.reservation.snapshot.GetReservationSnapshotUseCase
import pl.tallatix.domain.features.saleroom.details.GetSaleroomDetailsUseCase
import pl.tallatix.domain.features.saleroom.list.GetSaleroomsByCoordinatesUseCase
import pl.tallatix.domain.features.saleroom.list.GetSaleroomsForMapUseCase
import pl.tallatix.domain.features.saleroom.lozalization.GetSaleroomLocalizationsForPhraseUseCase
import pl.tallatix.domain.features.search.autcomplete.GetSearchAutocompleteUseCase
import pl.tallatix.domain.features.search.citites.GetSearchCitiesUseCase
import pl.tallatix.domain.features.search.config.GetSearchConfigUseCase
import pl.tallatix.domain.features.search.config.SaveSearchConfigUseCase
import pl.tallatix.domain.features.search.countries.GetSearchCountriesUseCase
import pl.tallatix.domain.features.search.departures.GetSearchDeparturesUseCase
import pl.tallatix.domain.features.search.filters.GetAvailableFiltersUseCase
import pl.tallatix.domain.features.search.listing.GetOfferListingUseCase
import pl.tallatix.domain.features.search.mainpage.GetMainPageUseCase
import pl.tallatix.domain.features.search.metadata.GetOfferSearchUseCase
import pl.tallatix.domain.features.search.participants.GetSearchParticipantsUseCase
import pl.tallatix.domain.features.search.regions.GetSearchRegionsUseCase
import pl.tallatix.domain.features.server.GetServerListUseCase
import pl.tallatix.domain.features.server.GetServerUseCase
import pl.tallatix.domain.features.server.SetServerUseCase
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
import pl.tallatix.ui.MainActivity
import pl.tallatix.ui.MainViewModel
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.WAKAnalyticsImpl
import pl.tallatix.ui.di.DataStoreModule_ProvidePreferencesDataStoreFactory
import pl.tallatix.ui.errors.UIErrorMessageMappingsProviderImpl
import pl.tallatix.ui.features.consents.ConsentsFragment
import pl.tallatix.ui.features.consents.ConsentsViewModel
import pl.tallatix.ui.features.consents.details.ConsentsDetailsFragment
import pl.tallatix.ui.features.consents.details.ConsentsDetailsViewModel
import pl.tallatix.ui.features.favorite.WishListFragment
import pl.tallatix.ui.features.favorite.WishListViewModel
import pl.tallatix.ui.features.favorite.shared.SharedWishListFragment
import pl.tallatix.ui.features.favorite.shared.SharedWishListViewModel
import pl.tallatix.ui.features.login.LoginFragment
import pl.tallatix.ui.features.login.LoginViewModel
import pl.tallatix.ui.features.main.MainFragment
import pl.tallatix.ui.features.map.MapFragment
import pl.tallatix.ui.features.map.MapViewModel
import pl.tallatix.ui.features.media.gallery.MediaGalleryFragment
import pl.tallatix.ui.features.media.gallery.MediaGalleryViewModel
import pl.tallatix.ui.features.media.slides.MediaSlidesFragment
import pl.tallatix.ui.features.media.slides.MediaSlidesViewModel
import pl.tallatix.ui.features.menu.account.AccountFragment
import pl.tallatix.ui.features.menu.account.AccountViewModel
import pl.tallatix.ui.features.menu.faq.FaqFragment
import pl.tallatix.ui.features.menu.faq.FaqViewModel
import pl.tallatix.ui.features.menu.faq.form.FaqFormFragment
import pl.tallatix.ui.features.menu.faq.form.FaqFormViewModel
import pl.tallatix.ui.features.menu.faq.question.details.FaqQuestionDetailsFragment
import pl.tallatix.ui.features.menu.faq.question.details.FaqQuestionDetailsViewModel
import pl.tallatix.ui.features.menu.faq.question.list.FaqQuestionsListFragment
import pl.tallatix.ui.features.menu.faq.question.list.FaqQuestionsListViewModel
import pl.tallatix.ui.features.menu.faq.section.FaqSectionFragment
import pl.tallatix.ui.features.menu.faq.section.FaqSectionViewModel
import pl.tallatix.ui.features.menu.more.MoreFragment
import pl.tallatix.ui.features.menu.more.MoreViewModel
import pl.tallatix.ui.features.menu.other.OtherFragment
import pl.tallatix.ui.features.menu.other.OtherViewModel
import pl.tallatix.ui.features.menu.privacy.PrivacyFragment
import pl.tallatix.ui.features.menu.privacy.PrivacyViewModel
import pl.tallatix.ui.features.menu.rating.rate.RateAppFragment
import pl.tallatix.ui.features.menu.rating.rate.RateAppViewModel
import pl.tallatix.ui.features.menu.rating.start.RatingStartFragment
import pl.tallatix.ui.features.menu.rating.start.RatingStartViewModel
import pl.tallatix.ui.features.offer.OfferFragment
import pl.tallatix.ui.features.offer.OfferProductsHelper
import pl.tallatix.ui.features.offer.OfferProductsHelperImpl
import pl.tallatix.ui.features.offer.OfferViewModel
import pl.tallatix.ui.features.offer.configurator.OfferConfiguratorFragment
import pl.tallatix.ui.features.offer.configurator.OfferConfiguratorViewModel
import pl.tallatix.ui.features.offer.configurator.variants.OfferConfiguratorVariantsFragment
import pl.tallatix.ui.features.offer.configurator.variants.OfferConfiguratorVariantsViewModel
import pl.tallatix.ui.features.offer.listing.OfferListingFragment
import pl.tallatix.ui.features.offer.listing.OfferListingViewModel
import pl.tallatix.ui.features.opinions.add.finish.AddOpinionFinishFragment
import pl.tallatix.ui.features.opinions.add.finish.AddOpinionFinishViewModel
import pl.tallatix.ui.features.opinions.add.step.first.AddOpinionStepFirstFragment
import pl.tallatix.ui.features.opinions.add.step.first.AddOpinionStepFirstViewModel
import pl.tallatix.ui.features.opinions.add.step.second.AddOpinionStepSecondFragment
import pl.tallatix.ui.features.opinions.add.step.second.AddOpinionStepSecondViewModel
import pl.tallatix.ui.features.opinions.add.step.third.AddOpinionStepThirdFragment
import pl.tallatix.ui.features.opinions.add.step.third.AddOpinionStepThirdViewModel
import pl.tallatix.ui.features.orders.OrdersFragment
import pl.tallatix.ui.features.orders.OrdersViewModel
import pl.tallatix.ui.features.orders.addOrder.OrderAddViewModel
import pl.tallatix.ui.features.orders.details.OrderDetailsFragment
import pl.tallatix.ui.features.orders.details.OrderDetailsViewModel
import pl.tallatix.ui.features.saleroom.SaleroomsFragment
import pl.tallatix.ui.features.saleroom.SaleroomsViewModel
import pl.tallatix.ui.features.saleroom.details.SaleroomDetailsFragment
import pl.tallatix.ui.features.saleroom.details.SaleroomDetailsViewModel
import pl.tallatix.ui.features.search.SearchFragment
import pl.tallatix.ui.features.search.SearchViewModel
import pl.tallatix.ui.features.search.destination.SearchHistoryDataStore
import pl.tallatix.ui.features.server.ServerFragment
import pl.tallatix.ui.features.server.ServerViewModel
import pl.tallatix.ui.features.update.UpdateFragment
import pl.tallatix.ui.features.update.UpdateViewModel
import pl.tallatix.ui.navigation.MainDeepLinkDispatcher
import pl.tallatix.ui.navigation.MainNavigationDispatcher
import pl.tallatix.ui.utils.CopyManager
import retrofit2.Retrofit

@DaggerGenerated
class DaggerWAKApplication_HiltComponents_SingletonC {
    /**
     * Each module field starts null, while SingletonCImpl takes every module as non-null, so all
     * of them must be filled in before the component is created.
     */
    class Builder {
        @JvmField
        internal var apiModule: APIModule? = null

        @JvmField
        internal var apiRestServicesBindingModule: APIRestServicesBindingModule? = null

        @JvmField
        internal var appBindingsModule: AppBindingsModule? = null

        @JvmField
        var coroutinesScopesModule: CoroutinesScopesModule? = null
    }

    /**
     * Process-wide component. Every binding is reached through a provider field that holds a
     * SwitchingProvider with a numeric id. The id, not the field name or its position, selects the
     * branch in SwitchingProvider.get(). Most fields wrap the SwitchingProvider in
     * DoubleCheck.provider, which creates the instance on the first get() and returns that same
     * instance afterwards, also across threads.
     */
    class SingletonCImpl internal constructor(
        @JvmField internal val apiModule: APIModule,
        @JvmField internal val apiRestServicesBindingModule: APIRestServicesBindingModule,
        @JvmField internal val appBindingsModule: AppBindingsModule,
        @JvmField val applicationContextModule: ApplicationContextModule,
        @JvmField val coroutinesScopesModule: CoroutinesScopesModule,
    ) : WAKApplication_HiltComponents.SingletonC() {
        @JvmField
        val singletonCImpl: SingletonCImpl = this

        /**
         * The declaration order of these fields does not matter. Wrapping a SwitchingProvider in
         * DoubleCheck.provider calls nothing, so constructing the component builds no binding. The
         * first get() on a field builds that binding together with whatever its branch reads. For
         * example, systemDialogMutexProvider (id 1) is declared after id 2 and would work in
         * either order.
         */
        @JvmField
        var permissionsDispatcherProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 0))

        /**
         * Memoized, so SystemDialogMutex (id 1) and any other caller share this one
         * BiometricAuthenticationState.
         */
        @JvmField
        var biometricAuthenticationStateProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 2))

        @JvmField
        var systemDialogMutexProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 1))

        /**
         * A single ObjectMapper shared by the main and login Retrofits, ServerRepositoryImpl, the
         * customer panel and search repositories, and every CommunicationExceptionMapper.
         */
        @JvmField
        var objectMapperProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 9))

        /**
         * One EncryptedStorageProvider serves the whole process. Server, login, affiliate,
         * consents, favorites, customer panel, push and messaging token bindings all read and
         * write through this instance.
         */
        @JvmField
        var encryptedStorageProviderProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 10))

        /**
         * ServerRepository is read both for the main Retrofit base URL (id 6) and, in test mode,
         * by an interceptor of the main OkHttp client (id 7).
         */
        @JvmField
        var provideServerRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 8))

        @JvmField
        var provideLoginRetrofitProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 13))

        @JvmField
        var provideLoginServiceProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 12))

        @JvmField
        var loggerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 14))

        /**
         * LoginRepository needs LoginService (id 12), which needs the login Retrofit (id 13). The
         * main OkHttp client (id 7) in turn needs this LoginRepository. Id 13 therefore builds its
         * own client instead of reading provideRetrofitOkHttpClientProvider. Routing the login
         * Retrofit through id 7 would form the loop 7 → 11 → 12 → 13 → 7, and the first get()
         * would recurse without end.
         */
        @JvmField
        var bindLoginRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 11))

        /**
         * Built once; every service created from provideRetrofitProvider shares this client.
         */
        @JvmField
        var provideRetrofitOkHttpClientProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 7))

        /**
         * Memoized, so the base URL is fixed the first time any service from this Retrofit is
         * created; see id 6.
         */
        @JvmField
        var provideRetrofitProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 6))

        @JvmField
        var customerPanelServiceProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 5))

        @JvmField
        var userRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 4))

        @JvmField
        var getUserDataUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 3))

        @JvmField
        var updateUserDataUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 15))

        @JvmField
        var getDeleteAccountInfoUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 16))

        /**
         * Not wrapped in DoubleCheck, so every get() builds a new StringResourceProvider.
         * MainNavigationDispatcher (id 17) puts its own Lazy around this provider to keep a single
         * instance.
         */
        @JvmField
        var stringResourceProvider: Provider<Any> = SwitchingProvider<Any>(this, 18)

        /**
         * Memoized, so every view model and MainDeepLinkDispatcher receive the same
         * MainNavigationDispatcher.
         */
        @JvmField
        var mainNavigationDispatcherProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 17))

        @JvmField
        var bindUIErrorMessageMappingsProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 20))

        @JvmField
        var errorDetailsProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 19))

        @JvmField
        var provideLocalFilesRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 23))

        @JvmField
        var provideExternalContentResolverProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 24))

        @JvmField
        var provideOpinionServiceProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 25))

        @JvmField
        var opinionRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 22))

        @JvmField
        var getAddOpinionFormUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 21))

        @JvmField
        var checkImagesForOpinionUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 26))

        @JvmField
        var bindAnalyticsProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 27))

        @JvmField
        var sendOpinionUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 28))

        @JvmField
        var provideAffiliateRetrofitProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 33))

        @JvmField
        var provideAffiliateServiceProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 32))

        @JvmField
        var affiliateRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 31))

        @JvmField
        var registerAppOpenWithDeepLinkUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 30))

        @JvmField
        var consentsRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 35))

        @JvmField
        var checkIfConsentsSendUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 34))

        @JvmField
        var mainDeepLinkDispatcherProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 29))

        @JvmField
        var getConsentsUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 36))

        @JvmField
        var sendConsentsUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 37))

        @JvmField
        var provideFaqServiceProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 40))

        @JvmField
        var menuRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 39))

        @JvmField
        var getFaqFormUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 38))

        @JvmField
        var checkImagesForFaqUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 41))

        @JvmField
        var getFaqSectionDetailsUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 42))

        @JvmField
        var getFaqUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 43))

        @JvmField
        var getContactUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 44))

        @JvmField
        var clientRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 46))

        @JvmField
        var getLoginPageUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 45))

        @JvmField
        var provideFavoritesServiceProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 49))

        @JvmField
        var bindFavoritesRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 48))

        @JvmField
        var provideDocumentServiceProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 51))

        @JvmField
        var bindCustomerPanelRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 50))

        /**
         * The IO scope (52) and the default scope (55) are separate singletons.
         * CheckAuthCodeUseCase runs work on the IO one, and PushRepositoryImpl on the default one.
         */
        @JvmField
        var provideIOCoroutineScopeProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 52))

        @JvmField
        var bindFirebaseMessagingTokenProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 54))

        @JvmField
        var defaultCoroutineScopeProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 55))

        @JvmField
        var bindPushRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 53))

        @JvmField
        var checkAuthCodeUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 47))

        @JvmField
        var getLoginUrlUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 56))

        @JvmField
        var getRegisterUrlUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 57))

        @JvmField
        var clearChallengeCodeUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 58))

        @JvmField
        var checkIfLoggedUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 59))

        @JvmField
        var getLoginCallbackScreenUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 60))

        @JvmField
        var getFavoritesCountUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 61))

        @JvmField
        var provideSearchServiceProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 64))

        @JvmField
        var provideParserServiceProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 65))

        @JvmField
        var provideMainPageServiceProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 66))

        @JvmField
        var bindSearchRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 63))

        @JvmField
        var getMainPageUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 62))

        @JvmField
        var saveLoginCallBackScreenUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 67))

        @JvmField
        var logoutUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 68))

        @JvmField
        var provideOfferServiceProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 71))

        @JvmField
        var offerRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 70))

        @JvmField
        var getOfferConfiguratorVariantsUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 69))

        @JvmField
        var getOfferConfiguratorFiltersUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 72))

        @JvmField
        var getOfferConfiguratorProductsUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 73))

        @JvmField
        var getOfferParkingPriceUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 74))

        @JvmField
        var getOfferBasicUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 75))

        @JvmField
        var getPaymentScheduleUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 76))

        @JvmField
        var checkOfferPriceUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 77))

        @JvmField
        var getOfferLuggagePriceUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 78))

        @JvmField
        var getOfferOtherProductPriceUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 79))

        @JvmField
        var provideReservationServiceProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 82))

        @JvmField
        var reservationRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 81))

        @JvmField
        var getReservationSnapshotUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 80))

        @JvmField
        var checkAlternativeRoomUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 84))

        @JvmField
        var checkAlternativeVariantUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 83))

        @JvmField
        var checkIfAnyAlternativeProviderAvailableUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 85))

        @JvmField
        var shareOfferUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 86))

        @JvmField
        var copyManagerProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 87))

        @JvmField
        var offerProductsHelperProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 88))

        @JvmField
        var getOfferListingUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 89))

        @JvmField
        var getListingDeepLinkFiltersUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 90))

        @JvmField
        var getOfferOpinionsUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 91))

        @JvmField
        var getOfferOpinionsExtendedUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 92))

        @JvmField
        var getOfferOpinionsListUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 93))

        @JvmField
        var getAheadOfTripTipsUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 94))

        @JvmField
        var getSkiDetailsUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 95))

        @JvmField
        var getMapUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 96))

        @JvmField
        var getOfferDeepLinkDataUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 97))

        @JvmField
        var getLegalInfoUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 98))

        @JvmField
        var getOrdersUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 99))

        @JvmField
        var getOrderDetailsUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 100))

        @JvmField
        var getOrderParticipantsUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 101))

        @JvmField
        var getAccommodationUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 102))

        @JvmField
        var getOrderOfferDescriptionUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 103))

        @JvmField
        var getMyTripUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 104))

        @JvmField
        var getOrderAheadOfTripUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 105))

        @JvmField
        var getOrderWeatherUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 106))

        @JvmField
        var getOrderMapDetailsUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 107))

        @JvmField
        var getOrderDocumentsUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 108))

        @JvmField
        var getAdditionalProductsUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 109))

        @JvmField
        var getAdditionalProductDetailsUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 110))

        @JvmField
        var getOrderPaymentsUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 111))

        @JvmField
        var getOrderSaleRoomDetailsUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 112))

        @JvmField
        var getPaymentsUrlUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 113))

        @JvmField
        var orderDocumentDownloadUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 114))

        @JvmField
        var orderDocumentCopyProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 115))

        @JvmField
        var externalFileUriProviderProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 116))

        @JvmField
        var deleteOrderUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 117))

        @JvmField
        var downloadAllFilesForOrderUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 118))

        @JvmField
        var getOrderOfflineMetadataUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 119))

        @JvmField
        var deleteFilesForOrderUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 120))

        @JvmField
        var sendFeedbackFormUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 121))

        @JvmField
        var provideSaleroomServiceProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 123))

        @JvmField
        var bindSaleroomRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 122))

        @JvmField
        var getSaleroomLocalizationsForPhraseUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 124))

        @JvmField
        var getSaleroomsForMapUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 125))

        @JvmField
        var getSearchParticipantsUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 126))

        @JvmField
        var getSearchDeparturesUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 127))

        @JvmField
        var getSearchCountriesUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 128))

        @JvmField
        var getSearchRegionsUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 129))

        @JvmField
        var getSearchCitiesUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 130))

        @JvmField
        var getOfferSearchUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 131))

        @JvmField
        var getSearchAutocompleteUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 132))

        /**
         * Holds a single preferences DataStore. DataStore allows only one active instance per file
         * within a process, and DoubleCheck keeps this binding to one instance per component.
         * SearchHistoryDataStore (id 133) receives it.
         */
        @JvmField
        var providePreferencesDataStoreProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 134))

        @JvmField
        var searchHistoryDataStoreProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 133))

        @JvmField
        var getSearchConfigUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 135))

        @JvmField
        var saveSearchConfigUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 136))

        @JvmField
        var getServerListUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 137))

        @JvmField
        var setServerUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 138))

        @JvmField
        var getServerUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 139))

        @JvmField
        var getSharedWishListUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 140))

        @JvmField
        var getFavoritesUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 141))

        @JvmField
        var deleteOfferFromFavoritesUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 142))

        @JvmField
        var deleteWishListUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 143))

        @JvmField
        var addOfferToFavoritesUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 144))

        @JvmField
        var getClipBoardIdUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 145))

        /**
         * 146 is the highest id. Ids 0 to 146 each map to exactly one field, in no particular
         * field order.
         */
        @JvmField
        var shareWishListUseCaseProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 146))

        companion object {
            // Builds a new mapper on every call; only its Logger and ObjectMapper are shared
            // singletons. As a result, each repository that asks for a mapper (for example ids 4,
            // 11, 22, 46, 50, 63, 70, 81 and 122) holds its own mapper instance.
            @JvmStatic
            fun createCommunicationExceptionMapper(impl: SingletonCImpl): CommunicationExceptionMapper {
                return CommunicationExceptionMapper(impl.loggerProvider.get() as Logger, impl.objectMapperProvider.get() as ObjectMapper)
            }

            // Unscoped: returns a new AppInfoProviderImpl on every call. Examples include one per
            // MainViewModel, MoreViewModel and SaleroomsViewModel build, one for the main OkHttp
            // client, and one for ExternalFileUriProviderImpl.
            @JvmStatic
            fun createAppInfoProvider(impl: SingletonCImpl): AppInfoProviderImpl {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(impl.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                return AppInfoProviderImpl(context)
            }
        }

        /**
         * Does nothing: this component sets no members on the application instance.
         */
        override fun injectWAKApplication(wAKApplication: WAKApplication) {
        }

        override fun getDisableFragmentGetContextFix(): Set<Boolean> {
            return ImmutableSet.of()
        }

        /**
         * Each call returns a new builder. Each build from it makes a new ActivityRetainedCImpl
         * with its own retained lifecycle, and all of them share this SingletonCImpl.
         */
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
            return ActivityRetainedCBuilder(singletonCImpl)
        }

        override fun serviceComponentBuilder(): ServiceComponentBuilder {
            return ServiceCBuilder(singletonCImpl)
        }

        /**
         * Resolves one binding per instance, chosen by id. The value returned must have the type
         * that the callers of the owning field cast it to. A field given the wrong id does not
         * fail here; it fails with a ClassCastException at the caller's cast.
         */
        class SwitchingProvider<T>(
            @JvmField val singletonCImpl: SingletonCImpl,
            @JvmField val id: Int,
        ) : Provider<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                val id = this.id
                // Ids are handled in blocks of one hundred.
                val group = id / 100
                // Worked examples: id 123 gives group 1 and reaches the SaleroomService branch; id
                // 47 gives group 0 and falls through to the second when; id 250 gives group 2 and
                // fails here with AssertionError. Integer division truncates toward zero, so a
                // negative id such as -5 gives group 0 and fails in the else branch of the second
                // when instead.
                if (group != 0) {
                    if (group != 1) {
                        throw AssertionError(id)
                    }
                    // Ids 100 to 146. A new binding with an id of 147 to 199 needs a branch here.
                    // An id of 200 or more also needs a new group, because the check above rejects
                    // group 2 and higher.
                    val instance: Any = when (id) {
                        // Ids 100 to 120, except 116, all wrap the one memoized
                        // CustomerPanelRepository, so they share its state with ids 47, 68 and 99.
                        100 -> GetOrderDetailsUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        101 -> GetOrderParticipantsUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        102 -> GetAccommodationUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        103 -> GetOrderOfferDescriptionUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        104 -> GetMyTripUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        105 -> GetOrderAheadOfTripUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        106 -> GetOrderWeatherUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        107 -> GetOrderMapDetailsUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        108 -> GetOrderDocumentsUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        109 -> GetAdditionalProductsUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        110 -> GetAdditionalProductDetailsUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        111 -> GetOrderPaymentsUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        112 -> GetOrderSaleRoomDetailsUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        113 -> GetPaymentsUrlUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        114 -> OrderDocumentDownloadUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        115 -> OrderDocumentCopy(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        // ExternalFileUriProviderImpl receives a new AppInfoProviderImpl. Because
                        // externalFileUriProviderProvider is memoized, this branch runs only once.
                        116 -> {
                            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                            Preconditions.checkNotNullFromProvides(context)
                            val appInfoProvider = SingletonCImpl.createAppInfoProvider(singletonCImpl)
                            ExternalFileUriProviderImpl(context, appInfoProvider)
                        }
                        117 -> DeleteOrderUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        118 -> DownloadAllFilesForOrderUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        119 -> GetOrderOfflineMetadataUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        120 -> DeleteFilesForOrderUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                        121 -> SendFeedbackFormUseCase(singletonCImpl.menuRepositoryProvider.get() as MenuRepository)
                        122 -> {
                            val service = singletonCImpl.provideSaleroomServiceProvider.get() as SaleroomService
                            val mapper = SingletonCImpl.createCommunicationExceptionMapper(singletonCImpl)
                            SaleroomRepositoryImpl(service, mapper)
                        }
                        // Created from the main Retrofit (id 6), so these calls use the main
                        // OkHttp client and the base URL ending in "api/v1/".
                        123 -> APIRestServicesBindingModule_SaleroomServiceFactory.saleroomService(singletonCImpl.apiRestServicesBindingModule, singletonCImpl.provideRetrofitProvider.get() as Retrofit)
                        124 -> GetSaleroomLocalizationsForPhraseUseCase(singletonCImpl.bindSaleroomRepositoryProvider.get() as SaleroomRepository)
                        125 -> GetSaleroomsForMapUseCase(singletonCImpl.bindSaleroomRepositoryProvider.get() as SaleroomRepository)
                        126 -> GetSearchParticipantsUseCase(singletonCImpl.bindSearchRepositoryProvider.get() as SearchRepository)
                        127 -> GetSearchDeparturesUseCase(singletonCImpl.bindSearchRepositoryProvider.get() as SearchRepository)
                        128 -> GetSearchCountriesUseCase(singletonCImpl.bindSearchRepositoryProvider.get() as SearchRepository)
                        129 -> GetSearchRegionsUseCase(singletonCImpl.bindSearchRepositoryProvider.get() as SearchRepository)
                        130 -> GetSearchCitiesUseCase(singletonCImpl.bindSearchRepositoryProvider.get() as SearchRepository)
                        131 -> GetOfferSearchUseCase(singletonCImpl.bindSearchRepositoryProvider.get() as SearchRepository)
                        132 -> GetSearchAutocompleteUseCase(singletonCImpl.bindSearchRepositoryProvider.get() as SearchRepository)
                        133 -> SearchHistoryDataStore(singletonCImpl.providePreferencesDataStoreProvider.get() as DataStore<Preferences>)
                        // This factory runs once because id 134 is memoized. Calling it again from
                        // another path could open a second DataStore on the same file.
                        134 -> {
                            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                            Preconditions.checkNotNullFromProvides(context)
                            DataStoreModule_ProvidePreferencesDataStoreFactory.providePreferencesDataStore(context)
                        }
                        135 -> GetSearchConfigUseCase(singletonCImpl.bindSearchRepositoryProvider.get() as SearchRepository)
                        136 -> SaveSearchConfigUseCase(singletonCImpl.bindSearchRepositoryProvider.get() as SearchRepository)
                        137 -> GetServerListUseCase(singletonCImpl.provideServerRepositoryProvider.get() as ServerRepository)
                        138 -> SetServerUseCase(singletonCImpl.provideServerRepositoryProvider.get() as ServerRepository)
                        139 -> GetServerUseCase(singletonCImpl.provideServerRepositoryProvider.get() as ServerRepository)
                        140 -> GetSharedWishListUseCase(singletonCImpl.bindFavoritesRepositoryProvider.get() as FavoritesRepository)
                        141 -> GetFavoritesUseCase(singletonCImpl.bindFavoritesRepositoryProvider.get() as FavoritesRepository)
                        142 -> DeleteOfferFromFavoritesUseCase(singletonCImpl.bindFavoritesRepositoryProvider.get() as FavoritesRepository)
                        143 -> DeleteWishListUseCase(singletonCImpl.bindFavoritesRepositoryProvider.get() as FavoritesRepository)
                        144 -> AddOfferToFavoritesUseCase(singletonCImpl.bindFavoritesRepositoryProvider.get() as FavoritesRepository)
                        145 -> GetClipBoardIdUseCase(singletonCImpl.bindFavoritesRepositoryProvider.get() as FavoritesRepository)
                        146 -> ShareWishListUseCase(singletonCImpl.bindFavoritesRepositoryProvider.get() as FavoritesRepository)
                        else -> throw AssertionError(id)
                    }
                    return instance as T
                }
                // Ids 0 to 99.
                val instance: Any = when (id) {
                    0 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        PermissionsDispatcher(context)
                    }
                    // Depends on id 2 and receives the singleton BiometricAuthenticationState.
                    1 -> SystemDialogMutex(singletonCImpl.biometricAuthenticationStateProvider.get() as BiometricAuthenticationState)
                    2 -> BiometricAuthenticationState()
                    3 -> GetUserDataUseCase(singletonCImpl.userRepositoryProvider.get() as UserRepository)
                    4 -> {
                        val service = singletonCImpl.customerPanelServiceProvider.get() as CustomerPanelService
                        val mapper = SingletonCImpl.createCommunicationExceptionMapper(singletonCImpl)
                        UserRepositoryImpl(service, mapper)
                    }
                    // One CustomerPanelService is shared by UserRepositoryImpl (4),
                    // ClientRepositoryImpl (46) and CustomerPanelRepositoryImpl (50).
                    5 -> APIRestServicesBindingModule_CustomerPanelServiceFactory.customerPanelService(singletonCImpl.apiRestServicesBindingModule, singletonCImpl.provideRetrofitProvider.get() as Retrofit)
                    // The first get() here also builds the main OkHttp client (id 7). That in turn
                    // builds ServerRepository (8), LoginRepository (11), encrypted storage (10),
                    // the ObjectMapper (9) and the whole login Retrofit chain (12, 13). Any
                    // slowness or failure in those shows up on the first request to the main API.
                    6 -> {
                        val client = singletonCImpl.provideRetrofitOkHttpClientProvider.get() as OkHttpClient
                        val mapper = singletonCImpl.objectMapperProvider.get() as ObjectMapper
                        val serverRepository = singletonCImpl.provideServerRepositoryProvider.get() as ServerRepository
                        // The base URL is read once, when this memoized Retrofit is first built. A
                        // server picked later cannot change this Retrofit's base URL for the rest
                        // of the process. The parts are joined as plain strings, so the server URL
                        // must end in "/": a server value "X/" gives "X/api/v1/", but "X" gives
                        // "Xapi/v1/".
                        APIModule_RetrofitFactory.retrofit(singletonCImpl.apiModule, client, mapper, serverRepository)
                    }
                    // Main OkHttp client, shared by every service created from
                    // provideRetrofitProvider. It reads ServerRepository and LoginRepository, so
                    // both exist before the first main API call.
                    7 -> {
                        val apiModule = singletonCImpl.apiModule
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        val testMode: Boolean = BuildConfig.TEST_MODE
                        val appInfoProvider = SingletonCImpl.createAppInfoProvider(singletonCImpl)
                        val serverRepository = singletonCImpl.provideServerRepositoryProvider.get() as ServerRepository
                        val loginRepository = singletonCImpl.bindLoginRepositoryProvider.get() as LoginRepository
                        // LoginRepository and a fresh AppInfoProviderImpl are handed to the first
                        // interceptor once, when this memoized client is built; later requests
                        // reuse those same objects. The interceptor holding ServerRepository and
                        // Chucker are added only when TEST_MODE is true (see APIModule).
                        APIModule_ProvideOkHttpClientFactory.provideOkHttpClient(apiModule, context, testMode, appInfoProvider, serverRepository, loginRepository)
                    }
                    8 -> {
                        val mapper = singletonCImpl.objectMapperProvider.get() as ObjectMapper
                        val storage = singletonCImpl.encryptedStorageProviderProvider.get() as EncryptedStorageProvider
                        ServerRepositoryImpl(mapper, storage)
                    }
                    // ObjectMapper settings come from APIModule. Every consumer, including the
                    // login Retrofit and ServerRepositoryImpl, shares the result.
                    9 -> APIModule_ApiObjectMapperFactory.apiObjectMapper(singletonCImpl.apiModule)
                    10 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        EncryptedStorageProvider(context)
                    }
                    // LoginParams is fetched separately here and in id 13, not through a shared
                    // provider field.
                    11 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        val storage = singletonCImpl.encryptedStorageProviderProvider.get() as EncryptedStorageProvider
                        val service = singletonCImpl.provideLoginServiceProvider.get() as LoginService
                        val params = AppBindingsModule_LoginParamsFactory.loginParams(singletonCImpl.appBindingsModule)
                        val mapper = SingletonCImpl.createCommunicationExceptionMapper(singletonCImpl)
                        LoginRepositoryImpl(context, storage, service, params, mapper)
                    }
                    // LoginService is created from the login Retrofit (13), not the main one.
                    // Login calls therefore never pass through the main client's interceptors,
                    // including the one that holds LoginRepository.
                    12 -> APIRestServicesBindingModule_LoginServiceFactory.loginService(singletonCImpl.apiRestServicesBindingModule, singletonCImpl.provideLoginRetrofitProvider.get() as Retrofit)
                    // Login Retrofit. Its base URL comes from LoginParams (moved onto a stored
                    // server by ServerRepository), and it uses its own OkHttp client. That client
                    // cannot come from id 7, because id 7 needs LoginRepository and LoginRepository
                    // needs this Retrofit. Unlike ids 7 and 33, this client does not set the three
                    // 30-second values.
                    13 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        val mapper = singletonCImpl.objectMapperProvider.get() as ObjectMapper
                        val params: LoginParams = AppBindingsModule_LoginParamsFactory.loginParams(singletonCImpl.appBindingsModule)
                        val serverRepository = singletonCImpl.provideServerRepositoryProvider.get() as ServerRepository
                        // Retrofit's baseUrl throws IllegalArgumentException when a URL with a
                        // path does not end in "/". params.baseUrl must follow that rule, or the
                        // first get() of the login chain fails here.
                        APIModule_Retrofit1LoginFactory.retrofit1Login(singletonCImpl.apiModule, context, mapper, params, serverRepository)
                    }
                    // One LoggerImpl is shared by every CommunicationExceptionMapper and by each
                    // GeoLocationProviderImpl.
                    14 -> LoggerImpl()
                    15 -> UpdateUserDataUseCase(singletonCImpl.userRepositoryProvider.get() as UserRepository)
                    16 -> GetDeleteAccountInfoUseCase(singletonCImpl.userRepositoryProvider.get() as UserRepository)
                    17 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        val stringResources = singletonCImpl.stringResourceProvider
                        // stringResourceProvider is a plain SwitchingProvider and never a Lazy, so
                        // the else branch runs and DoubleCheck wraps it. The
                        // StringResourceProvider is therefore built on the dispatcher's first use
                        // of the Lazy, and only once for this dispatcher. Because the dispatcher
                        // itself is memoized, this path yields one StringResourceProvider for the
                        // whole process.
                        val lazy = DoubleCheck.lazy(stringResources) as Lazy<StringResourceProvider>
                        val loginRepository = singletonCImpl.bindLoginRepositoryProvider.get() as LoginRepository
                        val userRepository = singletonCImpl.userRepositoryProvider.get() as UserRepository
                        MainNavigationDispatcher(context, lazy, loginRepository, userRepository)
                    }
                    18 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        StringResourceProvider(context)
                    }
                    // Wraps the memoized mappings from id 20, so every view model's
                    // ErrorDetailsProvider sees the same mappings.
                    19 -> ErrorDetailsProvider(singletonCImpl.bindUIErrorMessageMappingsProvider.get() as UIErrorMessageMappingsProvider)
                    20 -> UIErrorMessageMappingsProviderImpl()
                    21 -> GetAddOpinionFormUseCase(singletonCImpl.opinionRepositoryProvider.get() as OpinionRepository)
                    22 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        val mapper = SingletonCImpl.createCommunicationExceptionMapper(singletonCImpl)
                        val localFiles = singletonCImpl.provideLocalFilesRepositoryProvider.get() as LocalFilesRepository
                        val resolver = singletonCImpl.provideExternalContentResolverProvider.get() as ExternalContentResolver
                        val service = singletonCImpl.provideOpinionServiceProvider.get() as OpinionService
                        OpinionRepositoryImpl(context, mapper, localFiles, resolver, service)
                    }
                    23 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
                        Preconditions.checkNotNullFromProvides(ioDispatcher)
                        LocalFilesRepositoryImpl(context, ioDispatcher)
                    }
                    24 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        ExternalContentResolverImpl(context)
                    }
                    25 -> APIRestServicesBindingModule_OpinionServiceFactory.opinionService(singletonCImpl.apiRestServicesBindingModule, singletonCImpl.provideRetrofitProvider.get() as Retrofit)
                    26 -> CheckImagesForOpinionUseCase(singletonCImpl.opinionRepositoryProvider.get() as OpinionRepository)
                    // Firebase.analytics reads the default FirebaseApp, so Firebase must be
                    // initialized before this binding is first requested.
                    27 -> {
                        val analytics: FirebaseAnalytics = Firebase.analytics
                        WAKAnalyticsImpl(analytics)
                    }
                    28 -> SendOpinionUseCase(singletonCImpl.opinionRepositoryProvider.get() as OpinionRepository)
                    // Shares the memoized navigation dispatcher (id 17) with every view model that
                    // receives a MainNavigationDispatcher.
                    29 -> MainDeepLinkDispatcher(
                        singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher,
                        singletonCImpl.registerAppOpenWithDeepLinkUseCaseProvider.get() as RegisterAppOpenWithDeepLinkUseCase,
                        singletonCImpl.checkIfConsentsSendUseCaseProvider.get() as CheckIfConsentsSendUseCase,
                    )
                    30 -> RegisterAppOpenWithDeepLinkUseCase(singletonCImpl.affiliateRepositoryProvider.get() as AffiliateRepository)
                    // The affiliate repository gets no CommunicationExceptionMapper, unlike the
                    // other network repositories here.
                    31 -> {
                        val service = singletonCImpl.provideAffiliateServiceProvider.get() as AffiliateService
                        val storage = singletonCImpl.encryptedStorageProviderProvider.get() as EncryptedStorageProvider
                        AffiliateRepositoryImpl(service, storage)
                    }
                    // Created from the affiliate Retrofit (id 33), so these calls use its
                    // string-resource base URL and its scalar converter.
                    32 -> APIRestServicesBindingModule_AffiliateServiceFactory.affiliateService(singletonCImpl.apiRestServicesBindingModule, singletonCImpl.provideAffiliateRetrofitProvider.get() as Retrofit)
                    // Affiliate Retrofit with its own OkHttp client and a base URL taken from a
                    // string resource, moved onto a stored server by ServerRepository. Logging in
                    // does not change where affiliate calls go.
                    33 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        val serverRepository = singletonCImpl.provideServerRepositoryProvider.get() as ServerRepository
                        // The same rule applies to this resource string: if it has a path, it must
                        // end in "/", or Retrofit.Builder.baseUrl throws.
                        APIModule_AffiliateRetrofitFactory.affiliateRetrofit(singletonCImpl.apiModule, context, serverRepository)
                    }
                    34 -> CheckIfConsentsSendUseCase(singletonCImpl.consentsRepositoryProvider.get() as ConsentsRepository)
                    35 -> ConsentsRepositoryImpl(singletonCImpl.encryptedStorageProviderProvider.get() as EncryptedStorageProvider)
                    36 -> GetConsentsUseCase(singletonCImpl.consentsRepositoryProvider.get() as ConsentsRepository)
                    // ConsentsRepositoryImpl is built from encrypted storage alone and receives no
                    // network service.
                    37 -> SendConsentsUseCase(singletonCImpl.consentsRepositoryProvider.get() as ConsentsRepository)
                    38 -> GetFaqFormUseCase(singletonCImpl.menuRepositoryProvider.get() as MenuRepository)
                    39 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        val service = singletonCImpl.provideFaqServiceProvider.get() as FaqService
                        val mapper = SingletonCImpl.createCommunicationExceptionMapper(singletonCImpl)
                        val resolver = singletonCImpl.provideExternalContentResolverProvider.get() as ExternalContentResolver
                        val localFiles = singletonCImpl.provideLocalFilesRepositoryProvider.get() as LocalFilesRepository
                        MenuRepositoryImpl(context, service, mapper, resolver, localFiles)
                    }
                    40 -> APIRestServicesBindingModule_FaqServiceFactory.faqService(singletonCImpl.apiRestServicesBindingModule, singletonCImpl.provideRetrofitProvider.get() as Retrofit)
                    41 -> CheckImagesForFaqUseCase(singletonCImpl.menuRepositoryProvider.get() as MenuRepository)
                    42 -> GetFaqSectionDetailsUseCase(singletonCImpl.menuRepositoryProvider.get() as MenuRepository)
                    43 -> GetFaqUseCase(singletonCImpl.menuRepositoryProvider.get() as MenuRepository)
                    44 -> GetContactUseCase(singletonCImpl.menuRepositoryProvider.get() as MenuRepository)
                    45 -> GetLoginPageUseCase(singletonCImpl.clientRepositoryProvider.get() as ClientRepository)
                    // ClientRepositoryImpl reuses CustomerPanelService (id 5) rather than a
                    // service of its own.
                    46 -> {
                        val service = singletonCImpl.customerPanelServiceProvider.get() as CustomerPanelService
                        val mapper = SingletonCImpl.createCommunicationExceptionMapper(singletonCImpl)
                        ClientRepositoryImpl(service, mapper)
                    }
                    // The first get() builds the login, favorites, customer panel and push
                    // repositories and the IO scope, if they do not exist yet.
                    47 -> {
                        val loginRepository = singletonCImpl.bindLoginRepositoryProvider.get() as LoginRepository
                        val favoritesRepository = singletonCImpl.bindFavoritesRepositoryProvider.get() as FavoritesRepository
                        val customerPanelRepository = singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository
                        val scope = singletonCImpl.provideIOCoroutineScopeProvider.get() as CoroutineScope
                        val pushRepository = singletonCImpl.bindPushRepositoryProvider.get() as PushRepository
                        CheckAuthCodeUseCase(loginRepository, favoritesRepository, customerPanelRepository, scope, pushRepository)
                    }
                    // FavoritesRepositoryImpl receives LoginRepository, so building favorites also
                    // builds the login chain (11, 12, 13).
                    48 -> {
                        val storage = singletonCImpl.encryptedStorageProviderProvider.get() as EncryptedStorageProvider
                        val mapper = SingletonCImpl.createCommunicationExceptionMapper(singletonCImpl)
                        val service = singletonCImpl.provideFavoritesServiceProvider.get() as FavoritesService
                        val loginRepository = singletonCImpl.bindLoginRepositoryProvider.get() as LoginRepository
                        FavoritesRepositoryImpl(storage, mapper, service, loginRepository)
                    }
                    49 -> APIRestServicesBindingModule_FavoritesServiceFactory.favoritesService(singletonCImpl.apiRestServicesBindingModule, singletonCImpl.provideRetrofitProvider.get() as Retrofit)
                    // CustomerPanelRepositoryImpl receives Dispatchers.IO directly, not the IO
                    // scope from id 52.
                    50 -> {
                        val service = singletonCImpl.customerPanelServiceProvider.get() as CustomerPanelService
                        val objectMapper = singletonCImpl.objectMapperProvider.get() as ObjectMapper
                        val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
                        Preconditions.checkNotNullFromProvides(ioDispatcher)
                        val mapper = SingletonCImpl.createCommunicationExceptionMapper(singletonCImpl)
                        val documentService = singletonCImpl.provideDocumentServiceProvider.get() as DocumentService
                        val localFiles = singletonCImpl.provideLocalFilesRepositoryProvider.get() as LocalFilesRepository
                        val resolver = singletonCImpl.provideExternalContentResolverProvider.get() as ExternalContentResolver
                        val storage = singletonCImpl.encryptedStorageProviderProvider.get() as EncryptedStorageProvider
                        CustomerPanelRepositoryImpl(service, objectMapper, ioDispatcher, mapper, documentService, localFiles, resolver, storage)
                    }
                    51 -> APIRestServicesBindingModule_DocumentDownloadServiceFactory.documentDownloadService(singletonCImpl.apiRestServicesBindingModule, singletonCImpl.provideRetrofitProvider.get() as Retrofit)
                    // IO-backed scope with a SupervisorJob, so a failing child does not cancel its
                    // siblings or the scope itself. Nothing in this component cancels the scope,
                    // so it lives as long as the process. CheckAuthCodeUseCase (id 47) is the one
                    // shown user.
                    52 -> {
                        val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
                        Preconditions.checkNotNullFromProvides(ioDispatcher)
                        CoroutineScope(SupervisorJob() + ioDispatcher)
                    }
                    53 -> {
                        val storage = singletonCImpl.encryptedStorageProviderProvider.get() as EncryptedStorageProvider
                        val tokenProvider = singletonCImpl.bindFirebaseMessagingTokenProvider.get() as FirebaseMessagingTokenProvider
                        val loginRepository = singletonCImpl.bindLoginRepositoryProvider.get() as LoginRepository
                        val scope = singletonCImpl.defaultCoroutineScopeProvider.get() as CoroutineScope
                        PushRepositoryImpl(storage, tokenProvider, loginRepository, scope)
                    }
                    54 -> FirebaseMessagingTokenProviderImpl(singletonCImpl.encryptedStorageProviderProvider.get() as EncryptedStorageProvider)
                    // Same rule on Dispatchers.Default. It is a separate singleton from the IO
                    // scope (52), and only PushRepositoryImpl (id 53) receives it here.
                    55 -> {
                        val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
                        Preconditions.checkNotNullFromProvides(defaultDispatcher)
                        CoroutineScope(SupervisorJob() + defaultDispatcher)
                    }
                    56 -> GetLoginUrlUseCase(singletonCImpl.bindLoginRepositoryProvider.get() as LoginRepository)
                    57 -> GetRegisterUrlUseCase(singletonCImpl.bindLoginRepositoryProvider.get() as LoginRepository)
                    58 -> ClearChallengeCodeUseCase(singletonCImpl.bindLoginRepositoryProvider.get() as LoginRepository)
                    59 -> {
                        val loginRepository = singletonCImpl.bindLoginRepositoryProvider.get() as LoginRepository
                        val pushRepository = singletonCImpl.bindPushRepositoryProvider.get() as PushRepository
                        CheckIfLoggedUseCase(loginRepository, pushRepository)
                    }
                    60 -> GetLoginCallbackScreenUseCase(singletonCImpl.bindLoginRepositoryProvider.get() as LoginRepository)
                    61 -> GetFavoritesCountUseCase(singletonCImpl.bindFavoritesRepositoryProvider.get() as FavoritesRepository)
                    62 -> GetMainPageUseCase(singletonCImpl.bindSearchRepositoryProvider.get() as SearchRepository)
                    // SearchRepositoryImpl uses three services created from the main Retrofit: 64,
                    // 65 and 66.
                    63 -> {
                        val objectMapper = singletonCImpl.objectMapperProvider.get() as ObjectMapper
                        val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
                        Preconditions.checkNotNullFromProvides(ioDispatcher)
                        val localFiles = singletonCImpl.provideLocalFilesRepositoryProvider.get() as LocalFilesRepository
                        val searchService = singletonCImpl.provideSearchServiceProvider.get() as SearchService
                        val parserService = singletonCImpl.provideParserServiceProvider.get() as ParserService
                        val mainPageService = singletonCImpl.provideMainPageServiceProvider.get() as MainPageService
                        val mapper = SingletonCImpl.createCommunicationExceptionMapper(singletonCImpl)
                        SearchRepositoryImpl(objectMapper, ioDispatcher, localFiles, searchService, parserService, mainPageService, mapper)
                    }
                    64 -> APIRestServicesBindingModule_SearchServiceFactory.searchService(singletonCImpl.apiRestServicesBindingModule, singletonCImpl.provideRetrofitProvider.get() as Retrofit)
                    65 -> APIRestServicesBindingModule_ParserServiceFactory.parserService(singletonCImpl.apiRestServicesBindingModule, singletonCImpl.provideRetrofitProvider.get() as Retrofit)
                    66 -> APIRestServicesBindingModule_MainPageServiceFactory.mainPageService(singletonCImpl.apiRestServicesBindingModule, singletonCImpl.provideRetrofitProvider.get() as Retrofit)
                    67 -> SaveLoginCallBackScreenUseCase(singletonCImpl.bindLoginRepositoryProvider.get() as LoginRepository)
                    // LogoutUseCase touches six repositories, and the first get() builds any of
                    // them that do not exist yet.
                    68 -> {
                        val customerPanelRepository = singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository
                        val userRepository = singletonCImpl.userRepositoryProvider.get() as UserRepository
                        val loginRepository = singletonCImpl.bindLoginRepositoryProvider.get() as LoginRepository
                        val favoritesRepository = singletonCImpl.bindFavoritesRepositoryProvider.get() as FavoritesRepository
                        val searchRepository = singletonCImpl.bindSearchRepositoryProvider.get() as SearchRepository
                        val pushRepository = singletonCImpl.bindPushRepositoryProvider.get() as PushRepository
                        LogoutUseCase(customerPanelRepository, userRepository, loginRepository, favoritesRepository, searchRepository, pushRepository)
                    }
                    69 -> GetOfferConfiguratorVariantsUseCase(singletonCImpl.offerRepositoryProvider.get() as OfferRepository)
                    // OfferRepositoryImpl shares ParserService (id 65) with SearchRepositoryImpl.
                    70 -> {
                        val service = singletonCImpl.provideOfferServiceProvider.get() as OfferService
                        val parserService = singletonCImpl.provideParserServiceProvider.get() as ParserService
                        val mapper = SingletonCImpl.createCommunicationExceptionMapper(singletonCImpl)
                        OfferRepositoryImpl(service, parserService, mapper)
                    }
                    71 -> APIRestServicesBindingModule_OfferServiceFactory.offerService(singletonCImpl.apiRestServicesBindingModule, singletonCImpl.provideRetrofitProvider.get() as Retrofit)
                    72 -> GetOfferConfiguratorFiltersUseCase(singletonCImpl.offerRepositoryProvider.get() as OfferRepository)
                    73 -> GetOfferConfiguratorProductsUseCase(singletonCImpl.offerRepositoryProvider.get() as OfferRepository)
                    74 -> GetOfferParkingPriceUseCase(singletonCImpl.offerRepositoryProvider.get() as OfferRepository)
                    75 -> GetOfferBasicUseCase(singletonCImpl.offerRepositoryProvider.get() as OfferRepository)
                    76 -> GetPaymentScheduleUseCase(singletonCImpl.offerRepositoryProvider.get() as OfferRepository)
                    77 -> CheckOfferPriceUseCase(singletonCImpl.offerRepositoryProvider.get() as OfferRepository)
                    78 -> GetOfferLuggagePriceUseCase(singletonCImpl.offerRepositoryProvider.get() as OfferRepository)
                    79 -> GetOfferOtherProductPriceUseCase(singletonCImpl.offerRepositoryProvider.get() as OfferRepository)
                    80 -> GetReservationSnapshotUseCase(singletonCImpl.reservationRepositoryProvider.get() as ReservationRepository)
                    81 -> {
                        val service = singletonCImpl.provideReservationServiceProvider.get() as ReservationService
                        val mapper = SingletonCImpl.createCommunicationExceptionMapper(singletonCImpl)
                        ReservationRepositoryImpl(service, mapper)
                    }
                    82 -> APIRestServicesBindingModule_ReservationFirstStepSendServiceFactory.reservationFirstStepSendService(singletonCImpl.apiRestServicesBindingModule, singletonCImpl.provideRetrofitProvider.get() as Retrofit)
                    // Receives the memoized instances of ids 77 and 84, which are the same objects
                    // that OfferViewModel and OfferConfiguratorViewModel receive.
                    83 -> CheckAlternativeVariantUseCase(
                        singletonCImpl.offerRepositoryProvider.get() as OfferRepository,
                        singletonCImpl.checkOfferPriceUseCaseProvider.get() as CheckOfferPriceUseCase,
                        singletonCImpl.checkAlternativeRoomUseCaseProvider.get() as CheckAlternativeRoomUseCase,
                    )
                    84 -> CheckAlternativeRoomUseCase(singletonCImpl.offerRepositoryProvider.get() as OfferRepository)
                    // Id 85 depends on 83, and 83 depends on 77 and 84; together they form a
                    // chain, not a cycle. Making 77, 83 or 84 depend on 85 would close a loop, and
                    // the first get() would recurse without end.
                    85 -> {
                        val searchRepository = singletonCImpl.bindSearchRepositoryProvider.get() as SearchRepository
                        val getOfferBasic = singletonCImpl.getOfferBasicUseCaseProvider.get() as GetOfferBasicUseCase
                        val checkOfferPrice = singletonCImpl.checkOfferPriceUseCaseProvider.get() as CheckOfferPriceUseCase
                        val checkAlternativeVariant = singletonCImpl.checkAlternativeVariantUseCaseProvider.get() as CheckAlternativeVariantUseCase
                        val checkAlternativeRoom = singletonCImpl.checkAlternativeRoomUseCaseProvider.get() as CheckAlternativeRoomUseCase
                        CheckIfAnyAlternativeProviderAvailableUseCase(searchRepository, getOfferBasic, checkOfferPrice, checkAlternativeVariant, checkAlternativeRoom)
                    }
                    86 -> ShareOfferUseCase(singletonCImpl.offerRepositoryProvider.get() as OfferRepository)
                    87 -> {
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        CopyManager(context)
                    }
                    88 -> OfferProductsHelperImpl()
                    89 -> GetOfferListingUseCase(singletonCImpl.bindSearchRepositoryProvider.get() as SearchRepository)
                    90 -> GetListingDeepLinkFiltersUseCase(singletonCImpl.bindSearchRepositoryProvider.get() as SearchRepository)
                    91 -> GetOfferOpinionsUseCase(singletonCImpl.offerRepositoryProvider.get() as OfferRepository)
                    92 -> GetOfferOpinionsExtendedUseCase(singletonCImpl.offerRepositoryProvider.get() as OfferRepository)
                    93 -> GetOfferOpinionsListUseCase(singletonCImpl.offerRepositoryProvider.get() as OfferRepository)
                    94 -> GetAheadOfTripTipsUseCase(singletonCImpl.offerRepositoryProvider.get() as OfferRepository)
                    95 -> GetSkiDetailsUseCase(singletonCImpl.offerRepositoryProvider.get() as OfferRepository)
                    96 -> GetMapUseCase(singletonCImpl.offerRepositoryProvider.get() as OfferRepository)
                    97 -> GetOfferDeepLinkDataUseCase(singletonCImpl.offerRepositoryProvider.get() as OfferRepository)
                    98 -> GetLegalInfoUseCase(singletonCImpl.offerRepositoryProvider.get() as OfferRepository)
                    // 99 is the last id in this block; id 100 is handled by the first when.
                    99 -> GetOrdersUseCase(singletonCImpl.bindCustomerPanelRepositoryProvider.get() as CustomerPanelRepository)
                    else -> throw AssertionError(id)
                }
                return instance as T
            }
        }
    }

    class ServiceCImpl : WAKApplication_HiltComponents.ServiceC()

    /**
     * One instance per activity-retained scope. It passes itself and the singleton component on to
     * activity builders.
     */
    class ActivityRetainedCImpl(
        @JvmField val singletonCImpl: SingletonCImpl,
    ) : WAKApplication_HiltComponents.ActivityRetainedC() {
        @JvmField
        val activityRetainedCImpl: ActivityRetainedCImpl = this

        /**
         * Memoized, so getActivityRetainedLifecycle returns the same RetainedLifecycleImpl for the
         * whole life of this component.
         */
        @JvmField
        var retainedLifecycleProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>())

        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle {
            return retainedLifecycleProvider.get() as ActivityRetainedLifecycle
        }

        override fun activityComponentBuilder(): ActivityComponentBuilder {
            return ActivityCBuilder(singletonCImpl, activityRetainedCImpl)
        }

        /**
         * id is always 0, so get() always returns a new RetainedLifecycleImpl; the memoization
         * happens in DoubleCheck above.
         */
        class SwitchingProvider<T> : Provider<T> {
            @JvmField
            val id: Int = 0

            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                val id = this.id
                if (id != 0) {
                    throw AssertionError(id)
                }
                return RetainedLifecycleImpl() as T
            }
        }
    }

    /**
     * Component for one view model. Unlike SingletonCImpl, its provider fields are not wrapped in
     * DoubleCheck, so each get() constructs a new view model. Singleton dependencies fetched
     * inside still resolve to their shared instances. savedStateHandle belongs to this view model
     * component alone.
     */
    class ViewModelCImpl(
        @JvmField val singletonCImpl: SingletonCImpl,
        activityRetainedCImpl: ActivityRetainedCImpl,
        @JvmField val savedStateHandle: SavedStateHandle,
    ) : WAKApplication_HiltComponents.ViewModelC() {
        /**
         * Ids 0 to 36 follow the order of the keys in getHiltViewModelMap.
         */
        @JvmField
        var accountViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 0)

        @JvmField
        var addOpinionFinishViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 1)

        @JvmField
        var addOpinionStepFirstViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 2)

        @JvmField
        var addOpinionStepSecondViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 3)

        @JvmField
        var addOpinionStepThirdViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 4)

        @JvmField
        var consentsDetailsViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 5)

        @JvmField
        var consentsViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 6)

        @JvmField
        var faqFormViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 7)

        @JvmField
        var faqQuestionDetailsViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 8)

        @JvmField
        var faqQuestionsListViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 9)

        @JvmField
        var faqSectionViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 10)

        @JvmField
        var faqViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 11)

        @JvmField
        var loginViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 12)

        @JvmField
        var mainViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 13)

        /**
         * Builds pl.tallatix.ui.features.main.MainViewModel (id 14). mainViewModelProvider builds
         * pl.tallatix.ui.MainViewModel (id 13).
         */
        @JvmField
        var mainViewModelProvider2: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 14)

        @JvmField
        var mapViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 15)

        @JvmField
        var mediaGalleryViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 16)

        @JvmField
        var mediaSlidesViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 17)

        @JvmField
        var moreViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 18)

        @JvmField
        var offerConfiguratorVariantsViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 19)

        @JvmField
        var offerConfiguratorViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 20)

        @JvmField
        var offerListingViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 21)

        @JvmField
        var offerViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 22)

        @JvmField
        var orderAddViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 23)

        @JvmField
        var orderDetailsViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 24)

        @JvmField
        var ordersViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 25)

        @JvmField
        var otherViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 26)

        @JvmField
        var privacyViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 27)

        @JvmField
        var rateAppViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 28)

        @JvmField
        var ratingStartViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 29)

        @JvmField
        var saleroomDetailsViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 30)

        @JvmField
        var saleroomsViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 31)

        @JvmField
        var searchViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 32)

        @JvmField
        var serverViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 33)

        @JvmField
        var sharedWishListViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 34)

        @JvmField
        var updateViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 35)

        @JvmField
        var wishListViewModelProvider: Provider<Any> = SwitchingProvider<Any>(singletonCImpl, this, 36)

        /**
         * The keys are fully qualified class names, and the two MainViewModel classes differ only
         * by package. Every key here must also appear in the name set in
         * ActivityCImpl.getHiltInternalFactoryFactory, and the other way round. Adding a view
         * model therefore needs four things: a name in that set, an entry here, a provider field,
         * and a when branch with the matching id.
         */
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
            val builder = ImmutableMap.builder<String, Provider<*>>()
            builder.put("pl.tallatix.ui.features.menu.account.AccountViewModel", accountViewModelProvider)
            builder.put("pl.tallatix.ui.features.opinions.add.finish.AddOpinionFinishViewModel", addOpinionFinishViewModelProvider)
            builder.put("pl.tallatix.ui.features.opinions.add.step.first.AddOpinionStepFirstViewModel", addOpinionStepFirstViewModelProvider)
            builder.put("pl.tallatix.ui.features.opinions.add.step.second.AddOpinionStepSecondViewModel", addOpinionStepSecondViewModelProvider)
            builder.put("pl.tallatix.ui.features.opinions.add.step.third.AddOpinionStepThirdViewModel", addOpinionStepThirdViewModelProvider)
            builder.put("pl.tallatix.ui.features.consents.details.ConsentsDetailsViewModel", consentsDetailsViewModelProvider)
            builder.put("pl.tallatix.ui.features.consents.ConsentsViewModel", consentsViewModelProvider)
            builder.put("pl.tallatix.ui.features.menu.faq.form.FaqFormViewModel", faqFormViewModelProvider)
            builder.put("pl.tallatix.ui.features.menu.faq.question.details.FaqQuestionDetailsViewModel", faqQuestionDetailsViewModelProvider)
            builder.put("pl.tallatix.ui.features.menu.faq.question.list.FaqQuestionsListViewModel", faqQuestionsListViewModelProvider)
            builder.put("pl.tallatix.ui.features.menu.faq.section.FaqSectionViewModel", faqSectionViewModelProvider)
            builder.put("pl.tallatix.ui.features.menu.faq.FaqViewModel", faqViewModelProvider)
            builder.put("pl.tallatix.ui.features.login.LoginViewModel", loginViewModelProvider)
            builder.put("pl.tallatix.ui.MainViewModel", mainViewModelProvider)
            builder.put("pl.tallatix.ui.features.main.MainViewModel", mainViewModelProvider2)
            builder.put("pl.tallatix.ui.features.map.MapViewModel", mapViewModelProvider)
            builder.put("pl.tallatix.ui.features.media.gallery.MediaGalleryViewModel", mediaGalleryViewModelProvider)
            builder.put("pl.tallatix.ui.features.media.slides.MediaSlidesViewModel", mediaSlidesViewModelProvider)
            builder.put("pl.tallatix.ui.features.menu.more.MoreViewModel", moreViewModelProvider)
            builder.put("pl.tallatix.ui.features.offer.configurator.variants.OfferConfiguratorVariantsViewModel", offerConfiguratorVariantsViewModelProvider)
            builder.put("pl.tallatix.ui.features.offer.configurator.OfferConfiguratorViewModel", offerConfiguratorViewModelProvider)
            builder.put("pl.tallatix.ui.features.offer.listing.OfferListingViewModel", offerListingViewModelProvider)
            builder.put("pl.tallatix.ui.features.offer.OfferViewModel", offerViewModelProvider)
            builder.put("pl.tallatix.ui.features.orders.addOrder.OrderAddViewModel", orderAddViewModelProvider)
            builder.put("pl.tallatix.ui.features.orders.details.OrderDetailsViewModel", orderDetailsViewModelProvider)
            builder.put("pl.tallatix.ui.features.orders.OrdersViewModel", ordersViewModelProvider)
            builder.put("pl.tallatix.ui.features.menu.other.OtherViewModel", otherViewModelProvider)
            builder.put("pl.tallatix.ui.features.menu.privacy.PrivacyViewModel", privacyViewModelProvider)
            builder.put("pl.tallatix.ui.features.menu.rating.rate.RateAppViewModel", rateAppViewModelProvider)
            builder.put("pl.tallatix.ui.features.menu.rating.start.RatingStartViewModel", ratingStartViewModelProvider)
            builder.put("pl.tallatix.ui.features.saleroom.details.SaleroomDetailsViewModel", saleroomDetailsViewModelProvider)
            builder.put("pl.tallatix.ui.features.saleroom.SaleroomsViewModel", saleroomsViewModelProvider)
            builder.put("pl.tallatix.ui.features.search.SearchViewModel", searchViewModelProvider)
            builder.put("pl.tallatix.ui.features.server.ServerViewModel", serverViewModelProvider)
            builder.put("pl.tallatix.ui.features.favorite.shared.SharedWishListViewModel", sharedWishListViewModelProvider)
            builder.put("pl.tallatix.ui.features.update.UpdateViewModel", updateViewModelProvider)
            builder.put("pl.tallatix.ui.features.favorite.WishListViewModel", wishListViewModelProvider)
            return builder.buildOrThrow() as Map<String, Provider<ViewModel>>
        }

        /**
         * Builds a view model by id, constructing a new instance on every call.
         */
        class SwitchingProvider<T>(
            @JvmField val singletonCImpl: SingletonCImpl,
            @JvmField val viewModelCImpl: ViewModelCImpl,
            @JvmField val id: Int,
        ) : Provider<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T {
                val id = this.id
                val instance: Any = when (id) {
                    0 -> {
                        val getUserData = singletonCImpl.getUserDataUseCaseProvider.get() as GetUserDataUseCase
                        val updateUserData = singletonCImpl.updateUserDataUseCaseProvider.get() as UpdateUserDataUseCase
                        val getDeleteAccountInfo = singletonCImpl.getDeleteAccountInfoUseCaseProvider.get() as GetDeleteAccountInfoUseCase
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        AccountViewModel(getUserData, updateUserData, getDeleteAccountInfo, dispatcher, errorDetails)
                    }
                    1 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        AddOpinionFinishViewModel(handle, dispatcher, errorDetails)
                    }
                    2 -> {
                        val getAddOpinionForm = singletonCImpl.getAddOpinionFormUseCaseProvider.get() as GetAddOpinionFormUseCase
                        val checkImagesForOpinion = singletonCImpl.checkImagesForOpinionUseCaseProvider.get() as CheckImagesForOpinionUseCase
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        val analytics = singletonCImpl.bindAnalyticsProvider.get() as WAKAnalytics
                        AddOpinionStepFirstViewModel(getAddOpinionForm, checkImagesForOpinion, handle, dispatcher, errorDetails, analytics)
                    }
                    3 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        AddOpinionStepSecondViewModel(handle, dispatcher, errorDetails)
                    }
                    4 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        val sendOpinion = singletonCImpl.sendOpinionUseCaseProvider.get() as SendOpinionUseCase
                        val resolver = singletonCImpl.provideExternalContentResolverProvider.get() as ExternalContentResolver
                        AddOpinionStepThirdViewModel(handle, dispatcher, errorDetails, sendOpinion, resolver)
                    }
                    5 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val deepLinkDispatcher = singletonCImpl.mainDeepLinkDispatcherProvider.get() as MainDeepLinkDispatcher
                        val getConsents = singletonCImpl.getConsentsUseCaseProvider.get() as GetConsentsUseCase
                        val sendConsents = singletonCImpl.sendConsentsUseCaseProvider.get() as SendConsentsUseCase
                        ConsentsDetailsViewModel(handle, dispatcher, deepLinkDispatcher, getConsents, sendConsents)
                    }
                    6 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val deepLinkDispatcher = singletonCImpl.mainDeepLinkDispatcherProvider.get() as MainDeepLinkDispatcher
                        val getConsents = singletonCImpl.getConsentsUseCaseProvider.get() as GetConsentsUseCase
                        val sendConsents = singletonCImpl.sendConsentsUseCaseProvider.get() as SendConsentsUseCase
                        ConsentsViewModel(handle, dispatcher, deepLinkDispatcher, getConsents, sendConsents)
                    }
                    7 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        val getFaqForm = singletonCImpl.getFaqFormUseCaseProvider.get() as GetFaqFormUseCase
                        val resolver = singletonCImpl.provideExternalContentResolverProvider.get() as ExternalContentResolver
                        val checkImagesForFaq = singletonCImpl.checkImagesForFaqUseCaseProvider.get() as CheckImagesForFaqUseCase
                        FaqFormViewModel(handle, dispatcher, errorDetails, getFaqForm, resolver, checkImagesForFaq)
                    }
                    8 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val getFaqSectionDetails = singletonCImpl.getFaqSectionDetailsUseCaseProvider.get() as GetFaqSectionDetailsUseCase
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        FaqQuestionDetailsViewModel(handle, errorDetails, getFaqSectionDetails, dispatcher)
                    }
                    9 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        FaqQuestionsListViewModel(handle, dispatcher, errorDetails)
                    }
                    10 -> {
                        val getFaqSectionDetails = singletonCImpl.getFaqSectionDetailsUseCaseProvider.get() as GetFaqSectionDetailsUseCase
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        FaqSectionViewModel(handle, errorDetails, getFaqSectionDetails, dispatcher)
                    }
                    11 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val getFaq = singletonCImpl.getFaqUseCaseProvider.get() as GetFaqUseCase
                        val getContact = singletonCImpl.getContactUseCaseProvider.get() as GetContactUseCase
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        val analytics = singletonCImpl.bindAnalyticsProvider.get() as WAKAnalytics
                        FaqViewModel(handle, getFaq, getContact, dispatcher, errorDetails, analytics)
                    }
                    12 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val getLoginPage = singletonCImpl.getLoginPageUseCaseProvider.get() as GetLoginPageUseCase
                        val checkAuthCode = singletonCImpl.checkAuthCodeUseCaseProvider.get() as CheckAuthCodeUseCase
                        val getLoginUrl = singletonCImpl.getLoginUrlUseCaseProvider.get() as GetLoginUrlUseCase
                        val getRegisterUrl = singletonCImpl.getRegisterUrlUseCaseProvider.get() as GetRegisterUrlUseCase
                        val clearChallengeCode = singletonCImpl.clearChallengeCodeUseCaseProvider.get() as ClearChallengeCodeUseCase
                        val checkIfLogged = singletonCImpl.checkIfLoggedUseCaseProvider.get() as CheckIfLoggedUseCase
                        val getLoginCallbackScreen = singletonCImpl.getLoginCallbackScreenUseCaseProvider.get() as GetLoginCallbackScreenUseCase
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        val getFavoritesCount = singletonCImpl.getFavoritesCountUseCaseProvider.get() as GetFavoritesCountUseCase
                        val analytics = singletonCImpl.bindAnalyticsProvider.get() as WAKAnalytics
                        LoginViewModel(handle, getLoginPage, checkAuthCode, getLoginUrl, getRegisterUrl, clearChallengeCode, checkIfLogged, getLoginCallbackScreen, dispatcher, errorDetails, getFavoritesCount, analytics)
                    }
                    13 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val deepLinkDispatcher = singletonCImpl.mainDeepLinkDispatcherProvider.get() as MainDeepLinkDispatcher
                        val appInfoProvider = SingletonCImpl.createAppInfoProvider(singletonCImpl)
                        val checkIfConsentsSend = singletonCImpl.checkIfConsentsSendUseCaseProvider.get() as CheckIfConsentsSendUseCase
                        MainViewModel(handle, dispatcher, deepLinkDispatcher, appInfoProvider, checkIfConsentsSend)
                    }
                    // Id 14 builds pl.tallatix.ui.features.main.MainViewModel. It is written fully
                    // qualified below because the simple name MainViewModel already refers to the
                    // imported pl.tallatix.ui.MainViewModel, which is built by id 13.
                    14 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val appInfoProvider = SingletonCImpl.createAppInfoProvider(singletonCImpl)
                        val getMainPage = singletonCImpl.getMainPageUseCaseProvider.get() as GetMainPageUseCase
                        val checkIfLogged = singletonCImpl.checkIfLoggedUseCaseProvider.get() as CheckIfLoggedUseCase
                        val checkAuthCode = singletonCImpl.checkAuthCodeUseCaseProvider.get() as CheckAuthCodeUseCase
                        val getLoginUrl = singletonCImpl.getLoginUrlUseCaseProvider.get() as GetLoginUrlUseCase
                        val getRegisterUrl = singletonCImpl.getRegisterUrlUseCaseProvider.get() as GetRegisterUrlUseCase
                        val clearChallengeCode = singletonCImpl.clearChallengeCodeUseCaseProvider.get() as ClearChallengeCodeUseCase
                        val saveLoginCallBackScreen = singletonCImpl.saveLoginCallBackScreenUseCaseProvider.get() as SaveLoginCallBackScreenUseCase
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val getFavoritesCount = singletonCImpl.getFavoritesCountUseCaseProvider.get() as GetFavoritesCountUseCase
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        val analytics = singletonCImpl.bindAnalyticsProvider.get() as WAKAnalytics
                        pl.tallatix.ui.features.main.MainViewModel(handle, appInfoProvider, getMainPage, checkIfLogged, checkAuthCode, getLoginUrl, getRegisterUrl, clearChallengeCode, saveLoginCallBackScreen, dispatcher, getFavoritesCount, errorDetails, analytics)
                    }
                    15 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        MapViewModel(handle, dispatcher)
                    }
                    16 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        MediaGalleryViewModel(handle, dispatcher)
                    }
                    17 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        MediaSlidesViewModel(handle, dispatcher, errorDetails)
                    }
                    18 -> {
                        val getUserData = singletonCImpl.getUserDataUseCaseProvider.get() as GetUserDataUseCase
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        val appInfoProvider = SingletonCImpl.createAppInfoProvider(singletonCImpl)
                        val getFavoritesCount = singletonCImpl.getFavoritesCountUseCaseProvider.get() as GetFavoritesCountUseCase
                        val checkIfLogged = singletonCImpl.checkIfLoggedUseCaseProvider.get() as CheckIfLoggedUseCase
                        val logout = singletonCImpl.logoutUseCaseProvider.get() as LogoutUseCase
                        val analytics = singletonCImpl.bindAnalyticsProvider.get() as WAKAnalytics
                        MoreViewModel(getUserData, dispatcher, errorDetails, appInfoProvider, getFavoritesCount, checkIfLogged, logout, analytics)
                    }
                    19 -> {
                        val getVariants = singletonCImpl.getOfferConfiguratorVariantsUseCaseProvider.get() as GetOfferConfiguratorVariantsUseCase
                        val getFilters = singletonCImpl.getOfferConfiguratorFiltersUseCaseProvider.get() as GetOfferConfiguratorFiltersUseCase
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        OfferConfiguratorVariantsViewModel(getVariants, getFilters, handle, dispatcher, errorDetails)
                    }
                    // GetAvailableRoomsUseCase is built here rather than taken from
                    // SingletonCImpl, so each OfferConfiguratorViewModel gets its own instance.
                    // The OfferRepository behind it is still the shared one.
                    // viewModelCImpl.singletonCImpl is the same component as singletonCImpl.
                    20 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val offerRepository = viewModelCImpl.singletonCImpl.offerRepositoryProvider.get() as OfferRepository
                        val getAvailableRooms = GetAvailableRoomsUseCase(offerRepository)
                        val getFilters = singletonCImpl.getOfferConfiguratorFiltersUseCaseProvider.get() as GetOfferConfiguratorFiltersUseCase
                        val getProducts = singletonCImpl.getOfferConfiguratorProductsUseCaseProvider.get() as GetOfferConfiguratorProductsUseCase
                        val getParkingPrice = singletonCImpl.getOfferParkingPriceUseCaseProvider.get() as GetOfferParkingPriceUseCase
                        val getOfferBasic = singletonCImpl.getOfferBasicUseCaseProvider.get() as GetOfferBasicUseCase
                        val getPaymentSchedule = singletonCImpl.getPaymentScheduleUseCaseProvider.get() as GetPaymentScheduleUseCase
                        val checkOfferPrice = singletonCImpl.checkOfferPriceUseCaseProvider.get() as CheckOfferPriceUseCase
                        val getLuggagePrice = singletonCImpl.getOfferLuggagePriceUseCaseProvider.get() as GetOfferLuggagePriceUseCase
                        val getOtherProductPrice = singletonCImpl.getOfferOtherProductPriceUseCaseProvider.get() as GetOfferOtherProductPriceUseCase
                        val getReservationSnapshot = singletonCImpl.getReservationSnapshotUseCaseProvider.get() as GetReservationSnapshotUseCase
                        val checkAlternativeVariant = singletonCImpl.checkAlternativeVariantUseCaseProvider.get() as CheckAlternativeVariantUseCase
                        val checkIfAnyAlternativeProvider = singletonCImpl.checkIfAnyAlternativeProviderAvailableUseCaseProvider.get() as CheckIfAnyAlternativeProviderAvailableUseCase
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        val analytics = singletonCImpl.bindAnalyticsProvider.get() as WAKAnalytics
                        val shareOffer = singletonCImpl.shareOfferUseCaseProvider.get() as ShareOfferUseCase
                        val copyManager = singletonCImpl.copyManagerProvider.get() as CopyManager
                        val productsHelper = singletonCImpl.offerProductsHelperProvider.get() as OfferProductsHelper
                        OfferConfiguratorViewModel(handle, getAvailableRooms, getFilters, getProducts, getParkingPrice, getOfferBasic, getPaymentSchedule, checkOfferPrice, getLuggagePrice, getOtherProductPrice, getReservationSnapshot, checkAlternativeVariant, checkIfAnyAlternativeProvider, dispatcher, errorDetails, analytics, shareOffer, copyManager, productsHelper)
                    }
                    // GetAvailableFiltersUseCase is created anew for each OfferListingViewModel,
                    // over the shared SearchRepository.
                    21 -> {
                        val getOfferListing = singletonCImpl.getOfferListingUseCaseProvider.get() as GetOfferListingUseCase
                        val searchRepository = viewModelCImpl.singletonCImpl.bindSearchRepositoryProvider.get() as SearchRepository
                        val getAvailableFilters = GetAvailableFiltersUseCase(searchRepository)
                        val getListingDeepLinkFilters = singletonCImpl.getListingDeepLinkFiltersUseCaseProvider.get() as GetListingDeepLinkFiltersUseCase
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        val analytics = singletonCImpl.bindAnalyticsProvider.get() as WAKAnalytics
                        OfferListingViewModel(getOfferListing, getAvailableFilters, getListingDeepLinkFilters, handle, dispatcher, errorDetails, analytics)
                    }
                    // GetAvailableWeatherUseCase is created anew for each OfferViewModel, over the
                    // shared OfferRepository.
                    22 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val getOfferBasic = singletonCImpl.getOfferBasicUseCaseProvider.get() as GetOfferBasicUseCase
                        val getOfferOpinions = singletonCImpl.getOfferOpinionsUseCaseProvider.get() as GetOfferOpinionsUseCase
                        val getOfferOpinionsExtended = singletonCImpl.getOfferOpinionsExtendedUseCaseProvider.get() as GetOfferOpinionsExtendedUseCase
                        val getOfferOpinionsList = singletonCImpl.getOfferOpinionsListUseCaseProvider.get() as GetOfferOpinionsListUseCase
                        val offerRepository = viewModelCImpl.singletonCImpl.offerRepositoryProvider.get() as OfferRepository
                        val getAvailableWeather = GetAvailableWeatherUseCase(offerRepository)
                        val getAheadOfTripTips = singletonCImpl.getAheadOfTripTipsUseCaseProvider.get() as GetAheadOfTripTipsUseCase
                        val getSkiDetails = singletonCImpl.getSkiDetailsUseCaseProvider.get() as GetSkiDetailsUseCase
                        val getMap = singletonCImpl.getMapUseCaseProvider.get() as GetMapUseCase
                        val checkOfferPrice = singletonCImpl.checkOfferPriceUseCaseProvider.get() as CheckOfferPriceUseCase
                        val checkAlternativeRoom = singletonCImpl.checkAlternativeRoomUseCaseProvider.get() as CheckAlternativeRoomUseCase
                        val checkAlternativeVariant = singletonCImpl.checkAlternativeVariantUseCaseProvider.get() as CheckAlternativeVariantUseCase
                        val checkIfAnyAlternativeProvider = singletonCImpl.checkIfAnyAlternativeProviderAvailableUseCaseProvider.get() as CheckIfAnyAlternativeProviderAvailableUseCase
                        val getFilters = singletonCImpl.getOfferConfiguratorFiltersUseCaseProvider.get() as GetOfferConfiguratorFiltersUseCase
                        val getOfferDeepLinkData = singletonCImpl.getOfferDeepLinkDataUseCaseProvider.get() as GetOfferDeepLinkDataUseCase
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        val analytics = singletonCImpl.bindAnalyticsProvider.get() as WAKAnalytics
                        val getLegalInfo = singletonCImpl.getLegalInfoUseCaseProvider.get() as GetLegalInfoUseCase
                        val shareOffer = singletonCImpl.shareOfferUseCaseProvider.get() as ShareOfferUseCase
                        val productsHelper = singletonCImpl.offerProductsHelperProvider.get() as OfferProductsHelper
                        OfferViewModel(handle, getOfferBasic, getOfferOpinions, getOfferOpinionsExtended, getOfferOpinionsList, getAvailableWeather, getAheadOfTripTips, getSkiDetails, getMap, checkOfferPrice, checkAlternativeRoom, checkAlternativeVariant, checkIfAnyAlternativeProvider, getFilters, getOfferDeepLinkData, dispatcher, errorDetails, analytics, getLegalInfo, shareOffer, productsHelper)
                    }
                    23 -> {
                        val getOrders = singletonCImpl.getOrdersUseCaseProvider.get() as GetOrdersUseCase
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        OrderAddViewModel(getOrders, handle, dispatcher, errorDetails)
                    }
                    24 -> {
                        val getOrderDetails = singletonCImpl.getOrderDetailsUseCaseProvider.get() as GetOrderDetailsUseCase
                        val getOrderParticipants = singletonCImpl.getOrderParticipantsUseCaseProvider.get() as GetOrderParticipantsUseCase
                        val getAccommodation = singletonCImpl.getAccommodationUseCaseProvider.get() as GetAccommodationUseCase
                        val getOrderOfferDescription = singletonCImpl.getOrderOfferDescriptionUseCaseProvider.get() as GetOrderOfferDescriptionUseCase
                        val getMyTrip = singletonCImpl.getMyTripUseCaseProvider.get() as GetMyTripUseCase
                        val getOrderAheadOfTrip = singletonCImpl.getOrderAheadOfTripUseCaseProvider.get() as GetOrderAheadOfTripUseCase
                        val getOrderWeather = singletonCImpl.getOrderWeatherUseCaseProvider.get() as GetOrderWeatherUseCase
                        val getOrderMapDetails = singletonCImpl.getOrderMapDetailsUseCaseProvider.get() as GetOrderMapDetailsUseCase
                        val getOrderDocuments = singletonCImpl.getOrderDocumentsUseCaseProvider.get() as GetOrderDocumentsUseCase
                        val getAdditionalProducts = singletonCImpl.getAdditionalProductsUseCaseProvider.get() as GetAdditionalProductsUseCase
                        val getAdditionalProductDetails = singletonCImpl.getAdditionalProductDetailsUseCaseProvider.get() as GetAdditionalProductDetailsUseCase
                        val getOrderPayments = singletonCImpl.getOrderPaymentsUseCaseProvider.get() as GetOrderPaymentsUseCase
                        val getOrderSaleRoomDetails = singletonCImpl.getOrderSaleRoomDetailsUseCaseProvider.get() as GetOrderSaleRoomDetailsUseCase
                        val getPaymentsUrl = singletonCImpl.getPaymentsUrlUseCaseProvider.get() as GetPaymentsUrlUseCase
                        val orderDocumentDownload = singletonCImpl.orderDocumentDownloadUseCaseProvider.get() as OrderDocumentDownloadUseCase
                        val orderDocumentCopy = singletonCImpl.orderDocumentCopyProvider.get() as OrderDocumentCopy
                        val fileUriProvider = singletonCImpl.externalFileUriProviderProvider.get() as ExternalFileUriProvider
                        val deleteOrder = singletonCImpl.deleteOrderUseCaseProvider.get() as DeleteOrderUseCase
                        val analytics = singletonCImpl.bindAnalyticsProvider.get() as WAKAnalytics
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        OrderDetailsViewModel(getOrderDetails, getOrderParticipants, getAccommodation, getOrderOfferDescription, getMyTrip, getOrderAheadOfTrip, getOrderWeather, getOrderMapDetails, getOrderDocuments, getAdditionalProducts, getAdditionalProductDetails, getOrderPayments, getOrderSaleRoomDetails, getPaymentsUrl, orderDocumentDownload, orderDocumentCopy, fileUriProvider, deleteOrder, analytics, handle, dispatcher, errorDetails)
                    }
                    25 -> {
                        val getOrders = singletonCImpl.getOrdersUseCaseProvider.get() as GetOrdersUseCase
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        val downloadAllFiles = singletonCImpl.downloadAllFilesForOrderUseCaseProvider.get() as DownloadAllFilesForOrderUseCase
                        val getOfflineMetadata = singletonCImpl.getOrderOfflineMetadataUseCaseProvider.get() as GetOrderOfflineMetadataUseCase
                        val deleteFiles = singletonCImpl.deleteFilesForOrderUseCaseProvider.get() as DeleteFilesForOrderUseCase
                        val analytics = singletonCImpl.bindAnalyticsProvider.get() as WAKAnalytics
                        val getFavoritesCount = singletonCImpl.getFavoritesCountUseCaseProvider.get() as GetFavoritesCountUseCase
                        OrdersViewModel(getOrders, handle, dispatcher, errorDetails, downloadAllFiles, getOfflineMetadata, deleteFiles, analytics, getFavoritesCount)
                    }
                    26 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        OtherViewModel(handle, dispatcher, errorDetails)
                    }
                    27 -> {
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        PrivacyViewModel(dispatcher)
                    }
                    // Image checks here go through CheckImagesForOpinionUseCase
                    // (OpinionRepository), not the FAQ variant.
                    28 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        val sendFeedbackForm = singletonCImpl.sendFeedbackFormUseCaseProvider.get() as SendFeedbackFormUseCase
                        val resolver = singletonCImpl.provideExternalContentResolverProvider.get() as ExternalContentResolver
                        val checkImagesForOpinion = singletonCImpl.checkImagesForOpinionUseCaseProvider.get() as CheckImagesForOpinionUseCase
                        RateAppViewModel(handle, dispatcher, errorDetails, sendFeedbackForm, resolver, checkImagesForOpinion)
                    }
                    29 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        RatingStartViewModel(handle, dispatcher, errorDetails)
                    }
                    // GetSaleroomDetailsUseCase is created anew for each view model, over the
                    // shared SaleroomRepository.
                    30 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val saleroomRepository = viewModelCImpl.singletonCImpl.bindSaleroomRepositoryProvider.get() as SaleroomRepository
                        val getSaleroomDetails = GetSaleroomDetailsUseCase(saleroomRepository)
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        SaleroomDetailsViewModel(handle, getSaleroomDetails, dispatcher, errorDetails)
                    }
                    // GetSaleroomsByCoordinatesUseCase and GeoLocationProviderImpl are created
                    // anew for each SaleroomsViewModel. The PermissionsDispatcher, however, is the
                    // singleton that injectSaleroomsFragment also hands to SaleroomsFragment, so
                    // the fragment and this view model share it.
                    31 -> {
                        val getLocalizations = singletonCImpl.getSaleroomLocalizationsForPhraseUseCaseProvider.get() as GetSaleroomLocalizationsForPhraseUseCase
                        val saleroomRepository = viewModelCImpl.singletonCImpl.bindSaleroomRepositoryProvider.get() as SaleroomRepository
                        val getByCoordinates = GetSaleroomsByCoordinatesUseCase(saleroomRepository)
                        val getForMap = singletonCImpl.getSaleroomsForMapUseCaseProvider.get() as GetSaleroomsForMapUseCase
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(context)
                        val logger = singletonCImpl.loggerProvider.get() as Logger
                        val geoLocationProvider = GeoLocationProviderImpl(context, logger)
                        val permissionsDispatcher = singletonCImpl.permissionsDispatcherProvider.get() as PermissionsDispatcher
                        val analytics = singletonCImpl.bindAnalyticsProvider.get() as WAKAnalytics
                        SaleroomsViewModel(getLocalizations, getByCoordinates, getForMap, dispatcher, errorDetails, geoLocationProvider, permissionsDispatcher, analytics)
                    }
                    32 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        val getParticipants = singletonCImpl.getSearchParticipantsUseCaseProvider.get() as GetSearchParticipantsUseCase
                        val getDepartures = singletonCImpl.getSearchDeparturesUseCaseProvider.get() as GetSearchDeparturesUseCase
                        val getCountries = singletonCImpl.getSearchCountriesUseCaseProvider.get() as GetSearchCountriesUseCase
                        val getRegions = singletonCImpl.getSearchRegionsUseCaseProvider.get() as GetSearchRegionsUseCase
                        val getCities = singletonCImpl.getSearchCitiesUseCaseProvider.get() as GetSearchCitiesUseCase
                        val getOfferSearch = singletonCImpl.getOfferSearchUseCaseProvider.get() as GetOfferSearchUseCase
                        val getAutocomplete = singletonCImpl.getSearchAutocompleteUseCaseProvider.get() as GetSearchAutocompleteUseCase
                        val historyStore = singletonCImpl.searchHistoryDataStoreProvider.get() as SearchHistoryDataStore
                        val getSearchConfig = singletonCImpl.getSearchConfigUseCaseProvider.get() as GetSearchConfigUseCase
                        val saveSearchConfig = singletonCImpl.saveSearchConfigUseCaseProvider.get() as SaveSearchConfigUseCase
                        val analytics = singletonCImpl.bindAnalyticsProvider.get() as WAKAnalytics
                        SearchViewModel(handle, dispatcher, errorDetails, getParticipants, getDepartures, getCountries, getRegions, getCities, getOfferSearch, getAutocomplete, historyStore, getSearchConfig, saveSearchConfig, analytics)
                    }
                    33 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val deepLinkDispatcher = singletonCImpl.mainDeepLinkDispatcherProvider.get() as MainDeepLinkDispatcher
                        val getServerList = singletonCImpl.getServerListUseCaseProvider.get() as GetServerListUseCase
                        val setServer = singletonCImpl.setServerUseCaseProvider.get() as SetServerUseCase
                        val getServer = singletonCImpl.getServerUseCaseProvider.get() as GetServerUseCase
                        ServerViewModel(handle, dispatcher, deepLinkDispatcher, getServerList, setServer, getServer)
                    }
                    34 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        val getSharedWishList = singletonCImpl.getSharedWishListUseCaseProvider.get() as GetSharedWishListUseCase
                        val checkOfferPrice = singletonCImpl.checkOfferPriceUseCaseProvider.get() as CheckOfferPriceUseCase
                        SharedWishListViewModel(handle, dispatcher, errorDetails, getSharedWishList, checkOfferPrice)
                    }
                    35 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        UpdateViewModel(handle, dispatcher, errorDetails)
                    }
                    36 -> {
                        val handle = viewModelCImpl.savedStateHandle
                        val dispatcher = singletonCImpl.mainNavigationDispatcherProvider.get() as MainNavigationDispatcher
                        val errorDetails = singletonCImpl.errorDetailsProvider.get() as ErrorDetailsProvider
                        val getFavorites = singletonCImpl.getFavoritesUseCaseProvider.get() as GetFavoritesUseCase
                        val getFavoritesCount = singletonCImpl.getFavoritesCountUseCaseProvider.get() as GetFavoritesCountUseCase
                        val deleteOfferFromFavorites = singletonCImpl.deleteOfferFromFavoritesUseCaseProvider.get() as DeleteOfferFromFavoritesUseCase
                        val deleteWishList = singletonCImpl.deleteWishListUseCaseProvider.get() as DeleteWishListUseCase
                        val addOfferToFavorites = singletonCImpl.addOfferToFavoritesUseCaseProvider.get() as AddOfferToFavoritesUseCase
                        val getClipBoardId = singletonCImpl.getClipBoardIdUseCaseProvider.get() as GetClipBoardIdUseCase
                        val shareWishList = singletonCImpl.shareWishListUseCaseProvider.get() as ShareWishListUseCase
                        val checkIfLogged = singletonCImpl.checkIfLoggedUseCaseProvider.get() as CheckIfLoggedUseCase
                        val checkAuthCode = singletonCImpl.checkAuthCodeUseCaseProvider.get() as CheckAuthCodeUseCase
                        val getLoginUrl = singletonCImpl.getLoginUrlUseCaseProvider.get() as GetLoginUrlUseCase
                        val getRegisterUrl = singletonCImpl.getRegisterUrlUseCaseProvider.get() as GetRegisterUrlUseCase
                        val clearChallengeCode = singletonCImpl.clearChallengeCodeUseCaseProvider.get() as ClearChallengeCodeUseCase
                        val saveLoginCallBackScreen = singletonCImpl.saveLoginCallBackScreenUseCaseProvider.get() as SaveLoginCallBackScreenUseCase
                        val checkOfferPrice = singletonCImpl.checkOfferPriceUseCaseProvider.get() as CheckOfferPriceUseCase
                        val analytics = singletonCImpl.bindAnalyticsProvider.get() as WAKAnalytics
                        WishListViewModel(handle, dispatcher, errorDetails, getFavorites, getFavoritesCount, deleteOfferFromFavorites, deleteWishList, addOfferToFavorites, getClipBoardId, shareWishList, checkIfLogged, checkAuthCode, getLoginUrl, getRegisterUrl, clearChallengeCode, saveLoginCallBackScreen, checkOfferPrice, analytics)
                    }
                    else -> throw AssertionError(id)
                }
                return instance as T
            }
        }
    }

    /**
     * One instance per activity. It shares the retained component it was built with.
     */
    class ActivityCImpl(
        @JvmField val singletonCImpl: SingletonCImpl,
        @JvmField val activityRetainedCImpl: ActivityRetainedCImpl,
    ) : WAKApplication_HiltComponents.ActivityC() {
        @JvmField
        val activityCImpl: ActivityCImpl = this

        /**
         * Builds a new name set and a new factory on every call. The names must match the keys in
         * ViewModelCImpl.getHiltViewModelMap. The ViewModelCBuilder passed in receives the handle
         * and lifecycle for each view model and builds a fresh ViewModelCImpl from them.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder())
        }

        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder {
            return ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)
        }

        override fun getViewModelKeys(): Set<String> {
            // The split between six leading arguments and an array is only how the set is
            // assembled; a set has no order, and the thirty-seven names must match the map keys
            // one for one.
            val viewModelKeys = ImmutableSet.of(
                "pl.tallatix.ui.features.menu.account.AccountViewModel",
                "pl.tallatix.ui.features.opinions.add.finish.AddOpinionFinishViewModel",
                "pl.tallatix.ui.features.opinions.add.step.first.AddOpinionStepFirstViewModel",
                "pl.tallatix.ui.features.opinions.add.step.second.AddOpinionStepSecondViewModel",
                "pl.tallatix.ui.features.opinions.add.step.third.AddOpinionStepThirdViewModel",
                "pl.tallatix.ui.features.consents.details.ConsentsDetailsViewModel",
                *arrayOf(
                    "pl.tallatix.ui.features.consents.ConsentsViewModel",
                    "pl.tallatix.ui.features.menu.faq.form.FaqFormViewModel",
                    "pl.tallatix.ui.features.menu.faq.question.details.FaqQuestionDetailsViewModel",
                    "pl.tallatix.ui.features.menu.faq.question.list.FaqQuestionsListViewModel",
                    "pl.tallatix.ui.features.menu.faq.section.FaqSectionViewModel",
                    "pl.tallatix.ui.features.menu.faq.FaqViewModel",
                    "pl.tallatix.ui.features.login.LoginViewModel",
                    "pl.tallatix.ui.MainViewModel",
                    "pl.tallatix.ui.features.main.MainViewModel",
                    "pl.tallatix.ui.features.map.MapViewModel",
                    "pl.tallatix.ui.features.media.gallery.MediaGalleryViewModel",
                    "pl.tallatix.ui.features.media.slides.MediaSlidesViewModel",
                    "pl.tallatix.ui.features.menu.more.MoreViewModel",
                    "pl.tallatix.ui.features.offer.configurator.variants.OfferConfiguratorVariantsViewModel",
                    "pl.tallatix.ui.features.offer.configurator.OfferConfiguratorViewModel",
                    "pl.tallatix.ui.features.offer.listing.OfferListingViewModel",
                    "pl.tallatix.ui.features.offer.OfferViewModel",
                    "pl.tallatix.ui.features.orders.addOrder.OrderAddViewModel",
                    "pl.tallatix.ui.features.orders.details.OrderDetailsViewModel",
                    "pl.tallatix.ui.features.orders.OrdersViewModel",
                    "pl.tallatix.ui.features.menu.other.OtherViewModel",
                    "pl.tallatix.ui.features.menu.privacy.PrivacyViewModel",
                    "pl.tallatix.ui.features.menu.rating.rate.RateAppViewModel",
                    "pl.tallatix.ui.features.menu.rating.start.RatingStartViewModel",
                    "pl.tallatix.ui.features.saleroom.details.SaleroomDetailsViewModel",
                    "pl.tallatix.ui.features.saleroom.SaleroomsViewModel",
                    "pl.tallatix.ui.features.search.SearchViewModel",
                    "pl.tallatix.ui.features.server.ServerViewModel",
                    "pl.tallatix.ui.features.favorite.shared.SharedWishListViewModel",
                    "pl.tallatix.ui.features.update.UpdateViewModel",
                    "pl.tallatix.ui.features.favorite.WishListViewModel",
                ),
            )
            return viewModelKeys
        }

        override fun injectMainActivity(mainActivity: MainActivity) {
        }

        override fun fragmentComponentBuilder(): FragmentComponentBuilder {
            return FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)
        }

        override fun viewComponentBuilder(): ViewComponentBuilder {
            return ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)
        }
    }

    class ViewCImpl : WAKApplication_HiltComponents.ViewC()

    class FragmentCImpl(
        @JvmField val singletonCImpl: SingletonCImpl,
        @JvmField val activityRetainedCImpl: ActivityRetainedCImpl,
        @JvmField val activityCImpl: ActivityCImpl,
    ) : WAKApplication_HiltComponents.FragmentC() {
        @JvmField
        val fragmentCImpl: FragmentCImpl = this

        override fun injectConsentsFragment(consentsFragment: ConsentsFragment) {
        }

        override fun injectConsentsDetailsFragment(consentsDetailsFragment: ConsentsDetailsFragment) {
        }

        override fun injectWishListFragment(wishListFragment: WishListFragment) {
        }

        override fun injectSharedWishListFragment(sharedWishListFragment: SharedWishListFragment) {
        }

        override fun injectLoginFragment(loginFragment: LoginFragment) {
        }

        override fun injectMainFragment(mainFragment: MainFragment) {
        }

        override fun injectMapFragment(mapFragment: MapFragment) {
        }

        override fun injectMediaGalleryFragment(mediaGalleryFragment: MediaGalleryFragment) {
        }

        override fun injectMediaSlidesFragment(mediaSlidesFragment: MediaSlidesFragment) {
        }

        override fun injectAccountFragment(accountFragment: AccountFragment) {
        }

        /**
         * Fragments reuse the activity's factory, so they see the same set of view model names.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            return activityCImpl.getHiltInternalFactoryFactory()
        }

        override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder {
            return ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl)
        }

        override fun injectFaqFragment(faqFragment: FaqFragment) {
        }

        override fun injectFaqFormFragment(faqFormFragment: FaqFormFragment) {
        }

        override fun injectFaqQuestionDetailsFragment(faqQuestionDetailsFragment: FaqQuestionDetailsFragment) {
        }

        override fun injectFaqQuestionsListFragment(faqQuestionsListFragment: FaqQuestionsListFragment) {
        }

        override fun injectFaqSectionFragment(faqSectionFragment: FaqSectionFragment) {
        }

        override fun injectMoreFragment(moreFragment: MoreFragment) {
        }

        override fun injectOtherFragment(otherFragment: OtherFragment) {
        }

        override fun injectPrivacyFragment(privacyFragment: PrivacyFragment) {
        }

        override fun injectRateAppFragment(rateAppFragment: RateAppFragment) {
        }

        override fun injectRatingStartFragment(ratingStartFragment: RatingStartFragment) {
        }

        override fun injectOfferFragment(offerFragment: OfferFragment) {
        }

        override fun injectOfferConfiguratorFragment(offerConfiguratorFragment: OfferConfiguratorFragment) {
        }

        override fun injectOfferConfiguratorVariantsFragment(offerConfiguratorVariantsFragment: OfferConfiguratorVariantsFragment) {
        }

        override fun injectOfferListingFragment(offerListingFragment: OfferListingFragment) {
        }

        override fun injectAddOpinionFinishFragment(addOpinionFinishFragment: AddOpinionFinishFragment) {
        }

        override fun injectAddOpinionStepFirstFragment(addOpinionStepFirstFragment: AddOpinionStepFirstFragment) {
        }

        override fun injectAddOpinionStepSecondFragment(addOpinionStepSecondFragment: AddOpinionStepSecondFragment) {
        }

        override fun injectAddOpinionStepThirdFragment(addOpinionStepThirdFragment: AddOpinionStepThirdFragment) {
        }

        override fun injectOrdersFragment(ordersFragment: OrdersFragment) {
        }

        override fun injectOrderDetailsFragment(orderDetailsFragment: OrderDetailsFragment) {
        }

        /**
         * Both values are singletons. This fragment and SaleroomsViewModel (view model id 31)
         * therefore share one PermissionsDispatcher, and the SystemDialogMutex, together with its
         * BiometricAuthenticationState, is shared across the whole process.
         */
        override fun injectSaleroomsFragment(fragment: SaleroomsFragment) {
            fragment.permissionsDispatcher = singletonCImpl.permissionsDispatcherProvider.get() as PermissionsDispatcher
            fragment.systemDialogMutex = singletonCImpl.systemDialogMutexProvider.get() as SystemDialogMutex
        }

        override fun injectSaleroomDetailsFragment(saleroomDetailsFragment: SaleroomDetailsFragment) {
        }

        override fun injectSearchFragment(searchFragment: SearchFragment) {
        }

        override fun injectServerFragment(serverFragment: ServerFragment) {
        }

        override fun injectUpdateFragment(updateFragment: UpdateFragment) {
        }
    }

    class ViewWithFragmentCImpl : WAKApplication_HiltComponents.ViewWithFragmentC()

    class ServiceCBuilder(
        @JvmField val singletonCImpl: SingletonCImpl,
    ) : WAKApplication_HiltComponents.ServiceC.Builder {
        @JvmField
        var service: Service? = null

        override fun service(service: Service): ServiceComponentBuilder {
            this.service = checkNotNull(service)
            return this
        }

        override fun build(): ServiceComponent {
            Preconditions.checkBuilderRequirement(service, Service::class.java)
            return ServiceCImpl()
        }
    }

    class ViewModelCBuilder(
        @JvmField val singletonCImpl: SingletonCImpl,
        @JvmField val activityRetainedCImpl: ActivityRetainedCImpl,
    ) : WAKApplication_HiltComponents.ViewModelC.Builder {
        @JvmField
        var savedStateHandle: SavedStateHandle? = null

        @JvmField
        var viewModelLifecycle: ViewModelLifecycle? = null

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
            this.viewModelLifecycle = viewModelLifecycle
            return this
        }

        /**
         * A null handle coming from a Java caller is rejected before it is stored.
         */
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
            this.savedStateHandle = checkNotNull(handle)
            return this
        }

        /**
         * Both the handle and the lifecycle must be set before build(); savedStateHandle!! throws
         * NullPointerException if the handle was never set.
         */
        override fun build(): ViewModelComponent {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
            return ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle!!)
        }
    }

    class ViewCBuilder(
        @JvmField val singletonCImpl: SingletonCImpl,
        @JvmField val activityRetainedCImpl: ActivityRetainedCImpl,
        @JvmField val activityCImpl: ActivityCImpl,
    ) : WAKApplication_HiltComponents.ViewC.Builder {
        @JvmField
        var view: View? = null

        override fun view(view: View): ViewComponentBuilder {
            this.view = checkNotNull(view)
            return this
        }

        override fun build(): ViewComponent {
            Preconditions.checkBuilderRequirement(view, View::class.java)
            return ViewCImpl()
        }
    }

    class ViewWithFragmentCBuilder(
        @JvmField val singletonCImpl: SingletonCImpl,
        @JvmField val activityRetainedCImpl: ActivityRetainedCImpl,
        @JvmField val activityCImpl: ActivityCImpl,
        @JvmField val fragmentCImpl: FragmentCImpl,
    ) : WAKApplication_HiltComponents.ViewWithFragmentC.Builder {
        @JvmField
        var view: View? = null

        override fun view(view: View): ViewWithFragmentComponentBuilder {
            this.view = checkNotNull(view)
            return this
        }

        override fun build(): ViewWithFragmentComponent {
            Preconditions.checkBuilderRequirement(view, View::class.java)
            return ViewWithFragmentCImpl()
        }
    }

    class FragmentCBuilder(
        @JvmField val singletonCImpl: SingletonCImpl,
        @JvmField val activityRetainedCImpl: ActivityRetainedCImpl,
        @JvmField val activityCImpl: ActivityCImpl,
    ) : WAKApplication_HiltComponents.FragmentC.Builder {
        @JvmField
        var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder {
            this.fragment = checkNotNull(fragment)
            return this
        }

        /**
         * fragment must be set before build().
         */
        override fun build(): FragmentComponent {
            Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
            return FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl)
        }
    }

    class ActivityCBuilder(
        @JvmField val singletonCImpl: SingletonCImpl,
        @JvmField val activityRetainedCImpl: ActivityRetainedCImpl,
    ) : WAKApplication_HiltComponents.ActivityC.Builder {
        @JvmField
        var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder {
            this.activity = checkNotNull(activity)
            return this
        }

        /**
         * activity must be set before build().
         */
        override fun build(): ActivityComponent {
            Preconditions.checkBuilderRequirement(activity, Activity::class.java)
            return ActivityCImpl(singletonCImpl, activityRetainedCImpl)
        }
    }

    class ActivityRetainedCBuilder(
        @JvmField val singletonCImpl: SingletonCImpl,
    ) : WAKApplication_HiltComponents.ActivityRetainedC.Builder {
        /**
         * Takes no inputs, and each call makes a new retained component over the same
         * SingletonCImpl.
         */
        override fun build(): ActivityRetainedComponent {
            return ActivityRetainedCImpl(singletonCImpl)
        }
    }
}
