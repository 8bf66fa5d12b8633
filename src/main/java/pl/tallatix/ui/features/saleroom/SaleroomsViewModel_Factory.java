/*
 * Dagger factory for SaleroomsViewModel over eight providers: three saleroom use cases plus
 * navigation, error details, geolocation, permissions and analytics. The constructor and create
 * keep the providers unresolved. Each get call resolves all eight, left to right, and passes them
 * to newInstance. newInstance calls the view model's constructor in the same positional order, so
 * each call yields a new view model.
 */
package pl.tallatix.ui.features.saleroom;

import dagger.internal.DaggerGenerated;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import pl.tallatix.ui.analytics.WAKAnalytics;
import pl.tallatix.domain.features.saleroom.lozalization.GetSaleroomLocalizationsForPhraseUseCase;
import pl.tallatix.domain.features.saleroom.list.GetSaleroomsForMapUseCase;
import pl.tallatix.domain.features.saleroom.list.GetSaleroomsByCoordinatesUseCase;
import javax.inject.Provider;
import com.garlaro.android.arch.ui.permissions.PermissionsDispatcher;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import com.garlaro.android.arch.app.GeoLocationProviderImpl;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaleroomsViewModel_Factory implements Factory<SaleroomsViewModel> {
  /**
   * Slot 1 of 8; the field order matches the parameter order of the constructor, create, the call
   * in get, and newInstance.
   */
  private final Provider<GetSaleroomLocalizationsForPhraseUseCase> getSaleroomLocalizationsForPhraseUseCaseProvider;

  private final Provider<GetSaleroomsByCoordinatesUseCase> getSaleroomsByCoordinatesUseCaseProvider;

  private final Provider<GetSaleroomsForMapUseCase> getSaleroomsForMapUseCaseProvider;

  /**
   * Navigation and error details sit in slots 4 and 5 here, after the three use cases.
   */
  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  /**
   * Typed to the concrete GeoLocationProviderImpl, so only a binding keyed on that exact class
   * satisfies this slot.
   */
  private final Provider<GeoLocationProviderImpl> geoLocationProviderProvider;

  private final Provider<PermissionsDispatcher> permissionsDispatcherProvider;

  /**
   * The field is named firebaseAnalyticsProvider but holds a Provider of WAKAnalytics, the same
   * type the orders factories call analyticsProvider.
   */
  private final Provider<WAKAnalytics> firebaseAnalyticsProvider;

  /**
   * Stores the eight providers without calling or null-checking them.
   */
  public SaleroomsViewModel_Factory(Provider<GetSaleroomLocalizationsForPhraseUseCase> getSaleroomLocalizationsForPhraseUseCaseProvider, Provider<GetSaleroomsByCoordinatesUseCase> getSaleroomsByCoordinatesUseCaseProvider, Provider<GetSaleroomsForMapUseCase> getSaleroomsForMapUseCaseProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<GeoLocationProviderImpl> geoLocationProviderProvider, Provider<PermissionsDispatcher> permissionsDispatcherProvider, Provider<WAKAnalytics> firebaseAnalyticsProvider) {
    this.getSaleroomLocalizationsForPhraseUseCaseProvider = getSaleroomLocalizationsForPhraseUseCaseProvider;
    this.getSaleroomsByCoordinatesUseCaseProvider = getSaleroomsByCoordinatesUseCaseProvider;
    this.getSaleroomsForMapUseCaseProvider = getSaleroomsForMapUseCaseProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
    this.geoLocationProviderProvider = geoLocationProviderProvider;
    this.permissionsDispatcherProvider = permissionsDispatcherProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public final SaleroomsViewModel get() {
    // The providers are queried in slot order 1 to 8; if one throws, the rest are not queried and
    // no view model is built.
    return newInstance(getSaleroomLocalizationsForPhraseUseCaseProvider.get(), getSaleroomsByCoordinatesUseCaseProvider.get(), getSaleroomsForMapUseCaseProvider.get(), mainNavigationDispatcherProvider.get(), errorDetailsProviderProvider.get(), geoLocationProviderProvider.get(), permissionsDispatcherProvider.get(), firebaseAnalyticsProvider.get());
  }

  /**
   * Static alias for the constructor, taking the same eight providers in the same order.
   */
  public static SaleroomsViewModel_Factory create(Provider<GetSaleroomLocalizationsForPhraseUseCase> getSaleroomLocalizationsForPhraseUseCaseProvider, Provider<GetSaleroomsByCoordinatesUseCase> getSaleroomsByCoordinatesUseCaseProvider, Provider<GetSaleroomsForMapUseCase> getSaleroomsForMapUseCaseProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<GeoLocationProviderImpl> geoLocationProviderProvider, Provider<PermissionsDispatcher> permissionsDispatcherProvider, Provider<WAKAnalytics> firebaseAnalyticsProvider) {
    return new SaleroomsViewModel_Factory(getSaleroomLocalizationsForPhraseUseCaseProvider, getSaleroomsByCoordinatesUseCaseProvider, getSaleroomsForMapUseCaseProvider, mainNavigationDispatcherProvider, errorDetailsProviderProvider, geoLocationProviderProvider, permissionsDispatcherProvider, firebaseAnalyticsProvider);
  }

  /**
   * Builds from ready instances and bypasses the providers; argument k goes to constructor
   * parameter k, for k from 1 to 8.
   */
  public static SaleroomsViewModel newInstance(GetSaleroomLocalizationsForPhraseUseCase getSaleroomLocalizationsForPhraseUseCase, GetSaleroomsByCoordinatesUseCase getSaleroomsByCoordinatesUseCase, GetSaleroomsForMapUseCase getSaleroomsForMapUseCase, MainNavigationDispatcher mainNavigationDispatcher, ErrorDetailsProvider errorDetailsProvider, GeoLocationProviderImpl geoLocationProvider, PermissionsDispatcher permissionsDispatcher, WAKAnalytics firebaseAnalytics) {
    return new SaleroomsViewModel(getSaleroomLocalizationsForPhraseUseCase, getSaleroomsByCoordinatesUseCase, getSaleroomsForMapUseCase, mainNavigationDispatcher, errorDetailsProvider, geoLocationProvider, permissionsDispatcher, firebaseAnalytics);
  }
}
