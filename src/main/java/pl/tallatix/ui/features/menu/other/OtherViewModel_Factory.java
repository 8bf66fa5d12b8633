/*
 * Creates OtherViewModel from three providers. Each get call asks every provider for a value, so
 * whether instances are shared depends on whoever supplies the providers.
 */
package pl.tallatix.ui.features.menu.other;

import dagger.internal.DaggerGenerated;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import javax.inject.Provider;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import androidx.lifecycle.SavedStateHandle;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OtherViewModel_Factory implements Factory<OtherViewModel> {
  /**
   * Source of the SavedStateHandle passed as the first constructor argument.
   */
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  /**
   * Only stores the providers; nothing is fetched until get runs.
   */
  public OtherViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    this.stateProvider = stateProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
  }

  @Override
  public OtherViewModel get() {
    // Passes values in constructor order: saved state, navigation dispatcher, then error details
    // provider.
    return newInstance(stateProvider.get(), mainNavigationDispatcherProvider.get(), errorDetailsProviderProvider.get());
  }

  /**
   * Static counterpart of the constructor; each call returns a new factory.
   */
  public static OtherViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    return new OtherViewModel_Factory(stateProvider, mainNavigationDispatcherProvider, errorDetailsProviderProvider);
  }

  /**
   * Builds the view model straight from ready values, skipping the providers.
   */
  public static OtherViewModel newInstance(SavedStateHandle state, MainNavigationDispatcher mainNavigationDispatcher, ErrorDetailsProvider errorDetailsProvider) {
    return new OtherViewModel(state, mainNavigationDispatcher, errorDetailsProvider);
  }
}
