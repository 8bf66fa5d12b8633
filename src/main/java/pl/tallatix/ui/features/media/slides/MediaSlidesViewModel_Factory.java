/*
 * Creates MediaSlidesViewModel from three providers: a saved state handle, a navigation dispatcher
 * and an error details provider. The usual path is create, then get, which delegates to
 * newInstance.
 */
package pl.tallatix.ui.features.media.slides;

import androidx.lifecycle.SavedStateHandle;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaSlidesViewModel_Factory implements Factory<MediaSlidesViewModel> {
  /**
   * The three provider fields are fixed at construction and read on every get.
   */
  private final Provider<SavedStateHandle> stateProvider;
  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;
  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  public MediaSlidesViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    this.stateProvider = stateProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
  }

  @Override
  public final MediaSlidesViewModel get() {
    // Each call asks every provider again, in constructor order, and returns a new view model; no
    // instance is cached here.
    return newInstance(stateProvider.get(), mainNavigationDispatcherProvider.get(), errorDetailsProviderProvider.get());
  }

  /**
   * Static equivalent of the constructor, for wiring code that builds this factory.
   */
  public static MediaSlidesViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    return new MediaSlidesViewModel_Factory(stateProvider, mainNavigationDispatcherProvider, errorDetailsProviderProvider);
  }

  /**
   * Direct construction from ready values, bypassing the providers.
   */
  public static MediaSlidesViewModel newInstance(SavedStateHandle state, MainNavigationDispatcher mainNavigationDispatcher, ErrorDetailsProvider errorDetailsProvider) {
    return new MediaSlidesViewModel(state, mainNavigationDispatcher, errorDetailsProvider);
  }
}
