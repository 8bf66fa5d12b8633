/*
 * Builds MainViewModel for Dagger from five providers: saved state, navigation dispatcher, deep
 * link dispatcher, app info provider and the consents check use case. get resolves each provider
 * at call time and passes the values to newInstance, which calls the MainViewModel constructor,
 * and create is the static path to a factory. No value is cached, so each get yields a new view
 * model.
 */
package pl.tallatix.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import androidx.lifecycle.SavedStateHandle;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import pl.tallatix.ui.navigation.MainDeepLinkDispatcher;
import com.garlaro.android.arch.app.AppInfoProviderImpl;
import pl.tallatix.domain.features.consents.CheckIfConsentsSendUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;
  private final Provider<MainNavigationDispatcher> navigationDispatcherProvider;
  private final Provider<MainDeepLinkDispatcher> deepLinkDispatcherProvider;
  private final Provider<AppInfoProviderImpl> appInfoProviderProvider;
  private final Provider<CheckIfConsentsSendUseCase> consentsUseCaseProvider;

  /**
   * Only stores providers, so building the factory creates no dependency until get runs.
   */
  public MainViewModel_Factory(Provider<SavedStateHandle> savedStateProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<MainDeepLinkDispatcher> deepLinkDispatcherProvider, Provider<AppInfoProviderImpl> appInfoProviderProvider, Provider<CheckIfConsentsSendUseCase> consentsUseCaseProvider) {
    this.savedStateProvider = savedStateProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.deepLinkDispatcherProvider = deepLinkDispatcherProvider;
    this.appInfoProviderProvider = appInfoProviderProvider;
    this.consentsUseCaseProvider = consentsUseCaseProvider;
  }

  @Override
  public final MainViewModel get() {
    // Each get calls all five providers in argument order, from savedStateProvider first to
    // consentsUseCaseProvider last, and passes the results positionally to newInstance.
    return newInstance(savedStateProvider.get(), navigationDispatcherProvider.get(), deepLinkDispatcherProvider.get(), appInfoProviderProvider.get(), consentsUseCaseProvider.get());
  }

  public static MainViewModel_Factory create(Provider<SavedStateHandle> savedStateProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<MainDeepLinkDispatcher> deepLinkDispatcherProvider, Provider<AppInfoProviderImpl> appInfoProviderProvider, Provider<CheckIfConsentsSendUseCase> consentsUseCaseProvider) {
    return new MainViewModel_Factory(savedStateProvider, navigationDispatcherProvider, deepLinkDispatcherProvider, appInfoProviderProvider, consentsUseCaseProvider);
  }

  /**
   * Lets callers that already hold all five dependencies build a view model without providers; the
   * argument order matches the constructor.
   */
  public static MainViewModel newInstance(SavedStateHandle savedState, MainNavigationDispatcher navigationDispatcher, MainDeepLinkDispatcher deepLinkDispatcher, AppInfoProviderImpl appInfoProvider, CheckIfConsentsSendUseCase consentsUseCase) {
    return new MainViewModel(savedState, navigationDispatcher, deepLinkDispatcher, appInfoProvider, consentsUseCase);
  }
}
