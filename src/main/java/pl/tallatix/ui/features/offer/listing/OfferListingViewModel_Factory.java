/*
 * Builds OfferListingViewModel from seven dependency providers: listing, available filters and
 * deep-link filters use cases, saved state, navigation dispatcher, error details and analytics.
 * create() wires the providers once. Each get() resolves every provider and hands the values to
 * newInstance, which passes them to the constructor in the same order. Every get() call yields a
 * new view model.
 */
package pl.tallatix.ui.features.offer.listing;

import androidx.lifecycle.SavedStateHandle;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import javax.inject.Provider;
import pl.tallatix.domain.features.deeplink.GetListingDeepLinkFiltersUseCase;
import pl.tallatix.domain.features.search.filters.GetAvailableFiltersUseCase;
import pl.tallatix.domain.features.search.listing.GetOfferListingUseCase;
import pl.tallatix.ui.analytics.WAKAnalytics;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class OfferListingViewModel_Factory implements Factory<OfferListingViewModel> {
  /**
   * These are providers rather than values, so each dependency is resolved only when get() runs.
   */
  private final Provider<GetOfferListingUseCase> offerListingUseCaseProvider;
  private final Provider<GetAvailableFiltersUseCase> getAvailableFiltersUseCaseProvider;
  private final Provider<GetListingDeepLinkFiltersUseCase> getListingDeepLinkFiltersUseCaseProvider;
  /**
   * The SavedStateHandle carries this view model's saved state across recreation.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;
  private final Provider<MainNavigationDispatcher> navigationDispatcherProvider;
  private final Provider<ErrorDetailsProvider> errorDetailsProvider;
  private final Provider<WAKAnalytics> analyticsProvider;

  public OfferListingViewModel_Factory(Provider<GetOfferListingUseCase> offerListingUseCaseProvider, Provider<GetAvailableFiltersUseCase> getAvailableFiltersUseCaseProvider, Provider<GetListingDeepLinkFiltersUseCase> getListingDeepLinkFiltersUseCaseProvider, Provider<SavedStateHandle> savedStateHandleProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProvider, Provider<WAKAnalytics> analyticsProvider) {
    this.offerListingUseCaseProvider = offerListingUseCaseProvider;
    this.getAvailableFiltersUseCaseProvider = getAvailableFiltersUseCaseProvider;
    this.getListingDeepLinkFiltersUseCaseProvider = getListingDeepLinkFiltersUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.errorDetailsProvider = errorDetailsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final OfferListingViewModel get() {
    // The argument order must follow newInstance's parameters. If a provider throws, no view model
    // is built.
    return newInstance(offerListingUseCaseProvider.get(), getAvailableFiltersUseCaseProvider.get(), getListingDeepLinkFiltersUseCaseProvider.get(), savedStateHandleProvider.get(), navigationDispatcherProvider.get(), errorDetailsProvider.get(), analyticsProvider.get());
  }

  public static OfferListingViewModel_Factory create(Provider<GetOfferListingUseCase> offerListingUseCaseProvider, Provider<GetAvailableFiltersUseCase> getAvailableFiltersUseCaseProvider, Provider<GetListingDeepLinkFiltersUseCase> getListingDeepLinkFiltersUseCaseProvider, Provider<SavedStateHandle> savedStateHandleProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProvider, Provider<WAKAnalytics> analyticsProvider) {
    return new OfferListingViewModel_Factory(offerListingUseCaseProvider, getAvailableFiltersUseCaseProvider, getListingDeepLinkFiltersUseCaseProvider, savedStateHandleProvider, navigationDispatcherProvider, errorDetailsProvider, analyticsProvider);
  }

  /**
   * Static, so the view model can be built directly from values that are already resolved,
   * bypassing the providers.
   */
  public static OfferListingViewModel newInstance(GetOfferListingUseCase offerListingUseCase, GetAvailableFiltersUseCase getAvailableFiltersUseCase, GetListingDeepLinkFiltersUseCase getListingDeepLinkFiltersUseCase, SavedStateHandle savedStateHandle, MainNavigationDispatcher navigationDispatcher, ErrorDetailsProvider errorDetailsProvider, WAKAnalytics analytics) {
    return new OfferListingViewModel(offerListingUseCase, getAvailableFiltersUseCase, getListingDeepLinkFiltersUseCase, savedStateHandle, navigationDispatcher, errorDetailsProvider, analytics);
  }
}
