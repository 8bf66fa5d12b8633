/*
 * Builds MapViewModel instances for Dagger from two providers, the saved-state handle and the
 * navigation dispatcher. get resolves both and passes them to newInstance, which calls the
 * constructor with those two arguments in that order. create builds the factory, and newInstance
 * lets a caller construct the view model from dependencies it already holds.
 */
package pl.tallatix.ui.features.map;

import androidx.lifecycle.SavedStateHandle;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<SavedStateHandle> stateProvider;
  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  public MapViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider) {
    this.stateProvider = stateProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
  }

  @Override
  public final MapViewModel get() {
    // Each call resolves both providers once and returns a new MapViewModel.
    return newInstance(stateProvider.get(), mainNavigationDispatcherProvider.get());
  }

  public static MapViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider) {
    return new MapViewModel_Factory(stateProvider, mainNavigationDispatcherProvider);
  }

  public static MapViewModel newInstance(SavedStateHandle state, MainNavigationDispatcher mainNavigationDispatcher) {
    return new MapViewModel(state, mainNavigationDispatcher);
  }
}
