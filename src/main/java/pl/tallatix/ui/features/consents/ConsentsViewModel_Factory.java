/*
 * Builds ConsentsViewModel for Dagger from five providers: saved state handle, main navigation
 * dispatcher, main deep link dispatcher, and the get and send consents use cases. get resolves
 * every provider at call time and passes the results to newInstance, which calls the
 * ConsentsViewModel constructor, and create is the static path to a factory. Nothing is cached, so
 * each get returns a new view model.
 */
package pl.tallatix.ui.features.consents;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import androidx.lifecycle.SavedStateHandle;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import pl.tallatix.ui.navigation.MainDeepLinkDispatcher;
import pl.tallatix.domain.features.consents.GetConsentsUseCase;
import pl.tallatix.domain.features.consents.SendConsentsUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsentsViewModel_Factory implements Factory<ConsentsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;
  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;
  private final Provider<MainDeepLinkDispatcher> mainDeepLinkDispatcherProvider;
  private final Provider<GetConsentsUseCase> getConsentsUseCaseProvider;
  private final Provider<SendConsentsUseCase> sendConsentsUseCaseProvider;

  /**
   * Only stores the providers; no dependency is created until get is called.
   */
  public ConsentsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<MainDeepLinkDispatcher> mainDeepLinkDispatcherProvider, Provider<GetConsentsUseCase> getConsentsUseCaseProvider, Provider<SendConsentsUseCase> sendConsentsUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.mainDeepLinkDispatcherProvider = mainDeepLinkDispatcherProvider;
    this.getConsentsUseCaseProvider = getConsentsUseCaseProvider;
    this.sendConsentsUseCaseProvider = sendConsentsUseCaseProvider;
  }

  @Override
  public final ConsentsViewModel get() {
    // Providers are read in the order newInstance expects: saved state, navigation, deep link, get
    // consents, then send consents.
    return newInstance(savedStateHandleProvider.get(), mainNavigationDispatcherProvider.get(), mainDeepLinkDispatcherProvider.get(), getConsentsUseCaseProvider.get(), sendConsentsUseCaseProvider.get());
  }

  public static ConsentsViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<MainDeepLinkDispatcher> mainDeepLinkDispatcherProvider, Provider<GetConsentsUseCase> getConsentsUseCaseProvider, Provider<SendConsentsUseCase> sendConsentsUseCaseProvider) {
    return new ConsentsViewModel_Factory(savedStateHandleProvider, mainNavigationDispatcherProvider, mainDeepLinkDispatcherProvider, getConsentsUseCaseProvider, sendConsentsUseCaseProvider);
  }

  /**
   * Builds the view model directly when all five dependencies are already in hand, bypassing the
   * providers.
   */
  public static ConsentsViewModel newInstance(SavedStateHandle savedStateHandle, MainNavigationDispatcher mainNavigationDispatcher, MainDeepLinkDispatcher mainDeepLinkDispatcher, GetConsentsUseCase getConsentsUseCase, SendConsentsUseCase sendConsentsUseCase) {
    return new ConsentsViewModel(savedStateHandle, mainNavigationDispatcher, mainDeepLinkDispatcher, getConsentsUseCase, sendConsentsUseCase);
  }
}
