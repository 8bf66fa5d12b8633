/*
 * Creates PrivacyViewModel from a single navigation dispatcher provider, asking it for a value on
 * each get call.
 */
package pl.tallatix.ui.features.menu.privacy;

import dagger.internal.DaggerGenerated;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivacyViewModel_Factory implements Factory<PrivacyViewModel> {
  private final Provider<MainNavigationDispatcher> navigationDispatcherProvider;

  public PrivacyViewModel_Factory(Provider<MainNavigationDispatcher> navigationDispatcherProvider) {
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  @Override
  public PrivacyViewModel get() {
    // A new PrivacyViewModel is built on every call; the factory itself caches nothing.
    return newInstance(navigationDispatcherProvider.get());
  }

  /**
   * Static entry that wraps the provider in a new factory.
   */
  public static PrivacyViewModel_Factory create(Provider<MainNavigationDispatcher> navigationDispatcherProvider) {
    return new PrivacyViewModel_Factory(navigationDispatcherProvider);
  }

  /**
   * Builds the view model from a ready dispatcher, bypassing any provider.
   */
  public static PrivacyViewModel newInstance(MainNavigationDispatcher navigationDispatcher) {
    return new PrivacyViewModel(navigationDispatcher);
  }
}
