/*
 * Builds OfferConfiguratorVariantsViewModel from five dependency providers. create() wires the
 * providers once. Each get() then pulls a value from every provider and passes them to
 * newInstance, which calls the view model constructor with the arguments in the same order.
 * Because get() constructs a new view model on every call, keeping a single instance is up to
 * whoever holds the result.
 */
package pl.tallatix.ui.features.offer.configurator.variants;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import androidx.lifecycle.SavedStateHandle;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import pl.tallatix.domain.features.offer.configurator.filters.GetOfferConfiguratorFiltersUseCase;
import pl.tallatix.domain.features.offer.configurator.variants.GetOfferConfiguratorVariantsUseCase;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class OfferConfiguratorVariantsViewModel_Factory implements Factory<OfferConfiguratorVariantsViewModel> {
  /**
   * The fields hold providers rather than values, so each dependency is resolved only when get()
   * runs, not when the factory is built.
   */
  private final Provider<GetOfferConfiguratorVariantsUseCase> variantsUseCaseProvider;

  private final Provider<GetOfferConfiguratorFiltersUseCase> filtersUseCaseProvider;

  /**
   * Supplies the SavedStateHandle that keeps this view model's saved state across recreation.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MainNavigationDispatcher> navigationDispatcherProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  public OfferConfiguratorVariantsViewModel_Factory(Provider<GetOfferConfiguratorVariantsUseCase> variantsUseCaseProvider, Provider<GetOfferConfiguratorFiltersUseCase> filtersUseCaseProvider, Provider<SavedStateHandle> savedStateHandleProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    this.variantsUseCaseProvider = variantsUseCaseProvider;
    this.filtersUseCaseProvider = filtersUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
  }

  @Override
  public final OfferConfiguratorVariantsViewModel get() {
    // Returns a new view model on every call. If any provider throws, construction stops before
    // the constructor runs.
    return newInstance(variantsUseCaseProvider.get(), filtersUseCaseProvider.get(), savedStateHandleProvider.get(), navigationDispatcherProvider.get(), errorDetailsProviderProvider.get());
  }

  public static OfferConfiguratorVariantsViewModel_Factory create(Provider<GetOfferConfiguratorVariantsUseCase> variantsUseCaseProvider, Provider<GetOfferConfiguratorFiltersUseCase> filtersUseCaseProvider, Provider<SavedStateHandle> savedStateHandleProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    return new OfferConfiguratorVariantsViewModel_Factory(variantsUseCaseProvider, filtersUseCaseProvider, savedStateHandleProvider, navigationDispatcherProvider, errorDetailsProviderProvider);
  }

  /**
   * Static, so the view model can also be built from values that are already resolved, without
   * going through providers.
   */
  public static OfferConfiguratorVariantsViewModel newInstance(GetOfferConfiguratorVariantsUseCase variantsUseCase, GetOfferConfiguratorFiltersUseCase filtersUseCase, SavedStateHandle savedStateHandle, MainNavigationDispatcher navigationDispatcher, ErrorDetailsProvider errorDetailsProvider) {
    return new OfferConfiguratorVariantsViewModel(variantsUseCase, filtersUseCase, savedStateHandle, navigationDispatcher, errorDetailsProvider);
  }
}
