/*
 * Builds OfferViewModel instances from twenty-one providers. The constructor only stores the
 * providers. Each get call pulls one value from every provider, in constructor order, and passes
 * them to newInstance, which calls the OfferViewModel constructor with the same order. create is a
 * static shortcut for the constructor. newInstance lets a caller that already holds the
 * dependencies build the view model directly. Several dependency types here also feed
 * OfferConfiguratorViewModel_Factory, so a change to one of those bindings affects both view
 * models.
 */
package pl.tallatix.ui.features.offer;

import androidx.lifecycle.SavedStateHandle;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import pl.tallatix.domain.features.deeplink.GetOfferDeepLinkDataUseCase;
import pl.tallatix.domain.features.offer.ahead.GetAheadOfTripTipsUseCase;
import pl.tallatix.domain.features.offer.allternative.CheckAlternativeRoomUseCase;
import pl.tallatix.domain.features.offer.allternative.CheckAlternativeVariantUseCase;
import pl.tallatix.domain.features.offer.allternative.CheckIfAnyAlternativeProviderAvailableUseCase;
import pl.tallatix.domain.features.offer.basic.GetOfferBasicUseCase;
import pl.tallatix.domain.features.offer.configurator.check.CheckOfferPriceUseCase;
import pl.tallatix.domain.features.offer.configurator.filters.GetOfferConfiguratorFiltersUseCase;
import pl.tallatix.domain.features.offer.legalinfo.GetLegalInfoUseCase;
import pl.tallatix.domain.features.offer.map.GetMapUseCase;
import pl.tallatix.domain.features.offer.opinion.GetOfferOpinionsExtendedUseCase;
import pl.tallatix.domain.features.offer.opinion.GetOfferOpinionsListUseCase;
import pl.tallatix.domain.features.offer.opinion.GetOfferOpinionsUseCase;
import pl.tallatix.domain.features.offer.share.ShareOfferUseCase;
import pl.tallatix.domain.features.offer.ski.GetSkiDetailsUseCase;
import pl.tallatix.domain.features.offer.weather.GetAvailableWeatherUseCase;
import pl.tallatix.ui.analytics.WAKAnalytics;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class OfferViewModel_Factory implements Factory<OfferViewModel> {
  /**
   * Provides the first constructor argument. Because it is resolved per get call, each new view
   * model receives whatever handle the provider yields at that moment.
   */
  private final Provider<SavedStateHandle> stateProvider;
  /**
   * Passed second. OfferConfiguratorViewModel_Factory takes the same use case type, passed sixth
   * there.
   */
  private final Provider<GetOfferBasicUseCase> getOfferBasicUseCaseProvider;
  /**
   * Positions three to five hold three separate opinion use cases. Their types differ, so swapping
   * two of them in get or newInstance fails to compile instead of mis-wiring.
   */
  private final Provider<GetOfferOpinionsUseCase> getOfferOpinionsUseCaseProvider;
  private final Provider<GetOfferOpinionsExtendedUseCase> getOfferOpinionsExtendedUseCaseProvider;
  private final Provider<GetOfferOpinionsListUseCase> getOfferOpinionsListUseCaseProvider;
  private final Provider<GetAvailableWeatherUseCase> getAvailableWeatherUseCaseProvider;
  private final Provider<GetAheadOfTripTipsUseCase> getAheadOfTripTipsUseCaseProvider;
  private final Provider<GetSkiDetailsUseCase> getSkiDetailsUseCaseProvider;
  private final Provider<GetMapUseCase> getMapUseCaseProvider;
  /**
   * Passed tenth. OfferConfiguratorViewModel_Factory takes the same type under the name
   * checkRoomPriceUseCaseProvider.
   */
  private final Provider<CheckOfferPriceUseCase> checkOfferPriceUseCaseProvider;
  private final Provider<CheckAlternativeRoomUseCase> checkAlternativeRoomUseCaseProvider;
  /**
   * Positions twelve and thirteen hold the two alternative checks that
   * OfferConfiguratorViewModel_Factory also takes, in the same relative order.
   */
  private final Provider<CheckAlternativeVariantUseCase> checkAlternativeVariantUseCaseProvider;
  private final Provider<CheckIfAnyAlternativeProviderAvailableUseCase> checkIfAnyAlternativeProviderAvailableUseCaseProvider;
  /**
   * Passed fourteenth. The configurator factory takes the same filters use case type third.
   */
  private final Provider<GetOfferConfiguratorFiltersUseCase> getOfferConfiguratorFiltersUseCaseProvider;
  private final Provider<GetOfferDeepLinkDataUseCase> getOfferDeepLinkDataUseCaseProvider;
  /**
   * The dispatcher and error provider sit at positions sixteen and seventeen, the same types
   * RatingStartViewModel_Factory uses.
   */
  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;
  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;
  /**
   * Typed as WAKAnalytics and passed eighteenth, to the constructor parameter also named
   * firebaseAnalytics.
   */
  private final Provider<WAKAnalytics> firebaseAnalyticsProvider;
  private final Provider<GetLegalInfoUseCase> getLegalInfoUseCaseProvider;
  private final Provider<ShareOfferUseCase> shareOfferUseCaseProvider;
  /**
   * Typed by the OfferProductsHelper interface, so whatever implementation is bound to that
   * interface is passed in last.
   */
  private final Provider<OfferProductsHelper> offerProductsHelperProvider;

  /**
   * Stores the providers without calling them, so constructing the factory creates no
   * dependencies.
   */
  public OfferViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<GetOfferBasicUseCase> getOfferBasicUseCaseProvider, Provider<GetOfferOpinionsUseCase> getOfferOpinionsUseCaseProvider, Provider<GetOfferOpinionsExtendedUseCase> getOfferOpinionsExtendedUseCaseProvider, Provider<GetOfferOpinionsListUseCase> getOfferOpinionsListUseCaseProvider, Provider<GetAvailableWeatherUseCase> getAvailableWeatherUseCaseProvider, Provider<GetAheadOfTripTipsUseCase> getAheadOfTripTipsUseCaseProvider, Provider<GetSkiDetailsUseCase> getSkiDetailsUseCaseProvider, Provider<GetMapUseCase> getMapUseCaseProvider, Provider<CheckOfferPriceUseCase> checkOfferPriceUseCaseProvider, Provider<CheckAlternativeRoomUseCase> checkAlternativeRoomUseCaseProvider, Provider<CheckAlternativeVariantUseCase> checkAlternativeVariantUseCaseProvider, Provider<CheckIfAnyAlternativeProviderAvailableUseCase> checkIfAnyAlternativeProviderAvailableUseCaseProvider, Provider<GetOfferConfiguratorFiltersUseCase> getOfferConfiguratorFiltersUseCaseProvider, Provider<GetOfferDeepLinkDataUseCase> getOfferDeepLinkDataUseCaseProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<WAKAnalytics> firebaseAnalyticsProvider, Provider<GetLegalInfoUseCase> getLegalInfoUseCaseProvider, Provider<ShareOfferUseCase> shareOfferUseCaseProvider, Provider<OfferProductsHelper> offerProductsHelperProvider) {
    this.stateProvider = stateProvider;
    this.getOfferBasicUseCaseProvider = getOfferBasicUseCaseProvider;
    this.getOfferOpinionsUseCaseProvider = getOfferOpinionsUseCaseProvider;
    this.getOfferOpinionsExtendedUseCaseProvider = getOfferOpinionsExtendedUseCaseProvider;
    this.getOfferOpinionsListUseCaseProvider = getOfferOpinionsListUseCaseProvider;
    this.getAvailableWeatherUseCaseProvider = getAvailableWeatherUseCaseProvider;
    this.getAheadOfTripTipsUseCaseProvider = getAheadOfTripTipsUseCaseProvider;
    this.getSkiDetailsUseCaseProvider = getSkiDetailsUseCaseProvider;
    this.getMapUseCaseProvider = getMapUseCaseProvider;
    this.checkOfferPriceUseCaseProvider = checkOfferPriceUseCaseProvider;
    this.checkAlternativeRoomUseCaseProvider = checkAlternativeRoomUseCaseProvider;
    this.checkAlternativeVariantUseCaseProvider = checkAlternativeVariantUseCaseProvider;
    this.checkIfAnyAlternativeProviderAvailableUseCaseProvider = checkIfAnyAlternativeProviderAvailableUseCaseProvider;
    this.getOfferConfiguratorFiltersUseCaseProvider = getOfferConfiguratorFiltersUseCaseProvider;
    this.getOfferDeepLinkDataUseCaseProvider = getOfferDeepLinkDataUseCaseProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.getLegalInfoUseCaseProvider = getLegalInfoUseCaseProvider;
    this.shareOfferUseCaseProvider = shareOfferUseCaseProvider;
    this.offerProductsHelperProvider = offerProductsHelperProvider;
  }

  @Override
  public final OfferViewModel get() {
    // Every provider in the argument list is queried on every call. If one throws, the values
    // obtained before it are dropped and no view model is created.
    return newInstance(stateProvider.get(), getOfferBasicUseCaseProvider.get(), getOfferOpinionsUseCaseProvider.get(), getOfferOpinionsExtendedUseCaseProvider.get(), getOfferOpinionsListUseCaseProvider.get(), getAvailableWeatherUseCaseProvider.get(), getAheadOfTripTipsUseCaseProvider.get(), getSkiDetailsUseCaseProvider.get(), getMapUseCaseProvider.get(), checkOfferPriceUseCaseProvider.get(), checkAlternativeRoomUseCaseProvider.get(), checkAlternativeVariantUseCaseProvider.get(), checkIfAnyAlternativeProviderAvailableUseCaseProvider.get(), getOfferConfiguratorFiltersUseCaseProvider.get(), getOfferDeepLinkDataUseCaseProvider.get(), mainNavigationDispatcherProvider.get(), errorDetailsProviderProvider.get(), firebaseAnalyticsProvider.get(), getLegalInfoUseCaseProvider.get(), shareOfferUseCaseProvider.get(), offerProductsHelperProvider.get());
  }

  /**
   * Takes the same twenty-one providers in the same order as the constructor and returns a new
   * factory each time.
   */
  public static OfferViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<GetOfferBasicUseCase> getOfferBasicUseCaseProvider, Provider<GetOfferOpinionsUseCase> getOfferOpinionsUseCaseProvider, Provider<GetOfferOpinionsExtendedUseCase> getOfferOpinionsExtendedUseCaseProvider, Provider<GetOfferOpinionsListUseCase> getOfferOpinionsListUseCaseProvider, Provider<GetAvailableWeatherUseCase> getAvailableWeatherUseCaseProvider, Provider<GetAheadOfTripTipsUseCase> getAheadOfTripTipsUseCaseProvider, Provider<GetSkiDetailsUseCase> getSkiDetailsUseCaseProvider, Provider<GetMapUseCase> getMapUseCaseProvider, Provider<CheckOfferPriceUseCase> checkOfferPriceUseCaseProvider, Provider<CheckAlternativeRoomUseCase> checkAlternativeRoomUseCaseProvider, Provider<CheckAlternativeVariantUseCase> checkAlternativeVariantUseCaseProvider, Provider<CheckIfAnyAlternativeProviderAvailableUseCase> checkIfAnyAlternativeProviderAvailableUseCaseProvider, Provider<GetOfferConfiguratorFiltersUseCase> getOfferConfiguratorFiltersUseCaseProvider, Provider<GetOfferDeepLinkDataUseCase> getOfferDeepLinkDataUseCaseProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<WAKAnalytics> firebaseAnalyticsProvider, Provider<GetLegalInfoUseCase> getLegalInfoUseCaseProvider, Provider<ShareOfferUseCase> shareOfferUseCaseProvider, Provider<OfferProductsHelper> offerProductsHelperProvider) {
    return new OfferViewModel_Factory(stateProvider, getOfferBasicUseCaseProvider, getOfferOpinionsUseCaseProvider, getOfferOpinionsExtendedUseCaseProvider, getOfferOpinionsListUseCaseProvider, getAvailableWeatherUseCaseProvider, getAheadOfTripTipsUseCaseProvider, getSkiDetailsUseCaseProvider, getMapUseCaseProvider, checkOfferPriceUseCaseProvider, checkAlternativeRoomUseCaseProvider, checkAlternativeVariantUseCaseProvider, checkIfAnyAlternativeProviderAvailableUseCaseProvider, getOfferConfiguratorFiltersUseCaseProvider, getOfferDeepLinkDataUseCaseProvider, mainNavigationDispatcherProvider, errorDetailsProviderProvider, firebaseAnalyticsProvider, getLegalInfoUseCaseProvider, shareOfferUseCaseProvider, offerProductsHelperProvider);
  }

  /**
   * Every parameter type is distinct, so an argument-order mistake in callers fails to compile. No
   * providers are involved here.
   */
  public static OfferViewModel newInstance(SavedStateHandle state, GetOfferBasicUseCase getOfferBasicUseCase, GetOfferOpinionsUseCase getOfferOpinionsUseCase, GetOfferOpinionsExtendedUseCase getOfferOpinionsExtendedUseCase, GetOfferOpinionsListUseCase getOfferOpinionsListUseCase, GetAvailableWeatherUseCase getAvailableWeatherUseCase, GetAheadOfTripTipsUseCase getAheadOfTripTipsUseCase, GetSkiDetailsUseCase getSkiDetailsUseCase, GetMapUseCase getMapUseCase, CheckOfferPriceUseCase checkOfferPriceUseCase, CheckAlternativeRoomUseCase checkAlternativeRoomUseCase, CheckAlternativeVariantUseCase checkAlternativeVariantUseCase, CheckIfAnyAlternativeProviderAvailableUseCase checkIfAnyAlternativeProviderAvailableUseCase, GetOfferConfiguratorFiltersUseCase getOfferConfiguratorFiltersUseCase, GetOfferDeepLinkDataUseCase getOfferDeepLinkDataUseCase, MainNavigationDispatcher mainNavigationDispatcher, ErrorDetailsProvider errorDetailsProvider, WAKAnalytics firebaseAnalytics, GetLegalInfoUseCase getLegalInfoUseCase, ShareOfferUseCase shareOfferUseCase, OfferProductsHelper offerProductsHelper) {
    return new OfferViewModel(state, getOfferBasicUseCase, getOfferOpinionsUseCase, getOfferOpinionsExtendedUseCase, getOfferOpinionsListUseCase, getAvailableWeatherUseCase, getAheadOfTripTipsUseCase, getSkiDetailsUseCase, getMapUseCase, checkOfferPriceUseCase, checkAlternativeRoomUseCase, checkAlternativeVariantUseCase, checkIfAnyAlternativeProviderAvailableUseCase, getOfferConfiguratorFiltersUseCase, getOfferDeepLinkDataUseCase, mainNavigationDispatcher, errorDetailsProvider, firebaseAnalytics, getLegalInfoUseCase, shareOfferUseCase, offerProductsHelper);
  }
}
