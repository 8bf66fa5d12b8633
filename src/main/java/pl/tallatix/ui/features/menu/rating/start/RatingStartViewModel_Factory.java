/*
 * Builds RatingStartViewModel instances from three providers. get pulls one value from each
 * provider on every call and hands them to newInstance, which calls the constructor with the same
 * argument order. create is a static shortcut for the constructor, and newInstance can also be
 * called directly with ready dependencies.
 */
package pl.tallatix.ui.features.menu.rating.start;

import dagger.internal.DaggerGenerated;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import javax.inject.Provider;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import androidx.lifecycle.SavedStateHandle;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class RatingStartViewModel_Factory implements Factory<RatingStartViewModel> {
  /**
   * Each field holds a provider rather than a value, so dependencies are resolved on every get
   * call and not when the factory is constructed.
   */
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  public RatingStartViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    this.stateProvider = stateProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
  }

  @Override
  public final RatingStartViewModel get() {
    // Providers are queried in declared order, state first. If one throws, no view model is built
    // and values already obtained are dropped.
    return newInstance(stateProvider.get(), mainNavigationDispatcherProvider.get(), errorDetailsProviderProvider.get());
  }

  public static RatingStartViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    return new RatingStartViewModel_Factory(stateProvider, mainNavigationDispatcherProvider, errorDetailsProviderProvider);
  }

  /**
   * Bypasses the providers entirely. The caller supplies each dependency, and the arguments pass
   * straight to the constructor.
   */
  public static RatingStartViewModel newInstance(SavedStateHandle state, MainNavigationDispatcher mainNavigationDispatcher, ErrorDetailsProvider errorDetailsProvider) {
    return new RatingStartViewModel(state, mainNavigationDispatcher, errorDetailsProvider);
  }
}
