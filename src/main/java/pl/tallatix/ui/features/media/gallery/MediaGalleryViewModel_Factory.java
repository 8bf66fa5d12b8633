/*
 * Builds MediaGalleryViewModel from a SavedStateHandle provider and a MainNavigationDispatcher
 * provider: create stores the providers, and get pulls one value from each and passes them to
 * newInstance, which calls the constructor.
 */
package pl.tallatix.ui.features.media.gallery;

import androidx.lifecycle.SavedStateHandle;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaGalleryViewModel_Factory implements Factory<MediaGalleryViewModel> {
  private final Provider<SavedStateHandle> stateProvider;
  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  public MediaGalleryViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider) {
    this.stateProvider = stateProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
  }

  @Override
  public final MediaGalleryViewModel get() {
    // Asks each provider again on every call, in constructor argument order, so each get yields a
    // new view model.
    return newInstance(stateProvider.get(), mainNavigationDispatcherProvider.get());
  }

  public static MediaGalleryViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider) {
    return new MediaGalleryViewModel_Factory(stateProvider, mainNavigationDispatcherProvider);
  }

  /**
   * Lets callers construct the view model directly from ready values, without providers.
   */
  public static MediaGalleryViewModel newInstance(SavedStateHandle state, MainNavigationDispatcher mainNavigationDispatcher) {
    return new MediaGalleryViewModel(state, mainNavigationDispatcher);
  }
}
