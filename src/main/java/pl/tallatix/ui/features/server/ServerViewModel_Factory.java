/*
 * Builds ServerViewModel instances from six providers. The constructor or create stores the
 * providers without calling them. Each get then draws one value from every provider, in field
 * order, and passes them to newInstance, which always calls the ServerViewModel constructor. No
 * instance is cached here, so sharing of the dispatchers or use cases between view models depends
 * only on how the providers are scoped.
 */
package pl.tallatix.ui.features.server;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import androidx.lifecycle.SavedStateHandle;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import pl.tallatix.ui.navigation.MainDeepLinkDispatcher;
import pl.tallatix.domain.features.server.GetServerListUseCase;
import pl.tallatix.domain.features.server.SetServerUseCase;
import pl.tallatix.domain.features.server.GetServerUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServerViewModel_Factory implements Factory<ServerViewModel> {
  /**
   * Field order is the constructor order: handle, navigation dispatcher, deep-link dispatcher,
   * then the list, set and get server use cases.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;
  private final Provider<MainNavigationDispatcher> navigationDispatcherProvider;
  private final Provider<MainDeepLinkDispatcher> mainDeepLinkDispatcherProvider;
  private final Provider<GetServerListUseCase> getServerListUseCaseProvider;
  private final Provider<SetServerUseCase> setServerUseCaseProvider;
  private final Provider<GetServerUseCase> getServerUseCaseProvider;

  public ServerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<MainDeepLinkDispatcher> mainDeepLinkDispatcherProvider, Provider<GetServerListUseCase> getServerListUseCaseProvider, Provider<SetServerUseCase> setServerUseCaseProvider, Provider<GetServerUseCase> getServerUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.mainDeepLinkDispatcherProvider = mainDeepLinkDispatcherProvider;
    this.getServerListUseCaseProvider = getServerListUseCaseProvider;
    this.setServerUseCaseProvider = setServerUseCaseProvider;
    this.getServerUseCaseProvider = getServerUseCaseProvider;
  }

  @Override
  public final ServerViewModel get() {
    // The six arguments are evaluated left to right. A throwing provider stops the call before the
    // later providers run and before any view model is built. Each call returns a new
    // ServerViewModel.
    return newInstance(savedStateHandleProvider.get(), navigationDispatcherProvider.get(), mainDeepLinkDispatcherProvider.get(), getServerListUseCaseProvider.get(), setServerUseCaseProvider.get(), getServerUseCaseProvider.get());
  }

  public static ServerViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<MainDeepLinkDispatcher> mainDeepLinkDispatcherProvider, Provider<GetServerListUseCase> getServerListUseCaseProvider, Provider<SetServerUseCase> setServerUseCaseProvider, Provider<GetServerUseCase> getServerUseCaseProvider) {
    // Static equivalent of the constructor, taking the same six providers in the same order.
    return new ServerViewModel_Factory(savedStateHandleProvider, navigationDispatcherProvider, mainDeepLinkDispatcherProvider, getServerListUseCaseProvider, setServerUseCaseProvider, getServerUseCaseProvider);
  }

  /**
   * Builds a view model straight from instances the caller holds, with no provider lookups.
   * Arguments are forwarded unchanged and in order.
   */
  public static ServerViewModel newInstance(SavedStateHandle savedStateHandle, MainNavigationDispatcher navigationDispatcher, MainDeepLinkDispatcher mainDeepLinkDispatcher, GetServerListUseCase getServerListUseCase, SetServerUseCase setServerUseCase, GetServerUseCase getServerUseCase) {
    return new ServerViewModel(savedStateHandle, navigationDispatcher, mainDeepLinkDispatcher, getServerListUseCase, setServerUseCase, getServerUseCase);
  }
}
