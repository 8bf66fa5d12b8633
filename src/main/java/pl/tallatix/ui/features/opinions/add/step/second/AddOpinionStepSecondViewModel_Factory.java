/*
 * Builds AddOpinionStepSecondViewModel for the dependency graph from three providers: the saved
 * state, the navigation dispatcher and the error details provider. create stores the providers.
 * Each get() fetches one value from each provider and passes them to newInstance, which calls the
 * constructor.
 */
package pl.tallatix.ui.features.opinions.add.step.second;

import androidx.lifecycle.SavedStateHandle;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;

/**
 * Dagger factory for AddOpinionStepSecondViewModel: get() builds it from its providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddOpinionStepSecondViewModel_Factory implements Factory<AddOpinionStepSecondViewModel> {
  /**
   * Providers are kept rather than values, so each dependency is fetched when get() runs.
   */
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  public AddOpinionStepSecondViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    this.stateProvider = stateProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
  }

  @Override
  public final AddOpinionStepSecondViewModel get() {
    // Calls each of the three providers once and returns a new ViewModel; every call builds
    // another instance.
    return newInstance(stateProvider.get(), mainNavigationDispatcherProvider.get(), errorDetailsProviderProvider.get());
  }

  /**
   * Only stores the providers; nothing is built until get() runs.
   */
  public static AddOpinionStepSecondViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    return new AddOpinionStepSecondViewModel_Factory(stateProvider, mainNavigationDispatcherProvider, errorDetailsProviderProvider);
  }

  /**
   * Values are passed by position, so this order must match the ViewModel constructor's
   * parameters.
   */
  public static AddOpinionStepSecondViewModel newInstance(SavedStateHandle state, MainNavigationDispatcher mainNavigationDispatcher, ErrorDetailsProvider errorDetailsProvider) {
    return new AddOpinionStepSecondViewModel(state, mainNavigationDispatcher, errorDetailsProvider);
  }
}
