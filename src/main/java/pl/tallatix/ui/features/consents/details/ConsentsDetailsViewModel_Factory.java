/*
 * Builds ConsentsDetailsViewModel for Dagger. The constructor or create stores five providers.
 * Each get call asks every provider for an instance, in field order, and passes the results to
 * newInstance, which calls the view model constructor. Nothing is cached, so every get returns a
 * new view model.
 */
package pl.tallatix.ui.features.consents.details;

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
public final class ConsentsDetailsViewModel_Factory implements Factory<ConsentsDetailsViewModel> {
  /**
   * Source of the SavedStateHandle passed first; it is resolved only when get runs, not when the
   * factory is built.
   */
  private final Provider<SavedStateHandle> stateProvider;
  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;
  /**
   * Third argument, placed between the navigation dispatcher and the two consent use cases.
   */
  private final Provider<MainDeepLinkDispatcher> mainDeepLinkDispatcherProvider;
  private final Provider<GetConsentsUseCase> getConsentsUseCaseProvider;
  private final Provider<SendConsentsUseCase> sendConsentsUseCaseProvider;

  public ConsentsDetailsViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<MainDeepLinkDispatcher> mainDeepLinkDispatcherProvider, Provider<GetConsentsUseCase> getConsentsUseCaseProvider, Provider<SendConsentsUseCase> sendConsentsUseCaseProvider) {
    this.stateProvider = stateProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.mainDeepLinkDispatcherProvider = mainDeepLinkDispatcherProvider;
    this.getConsentsUseCaseProvider = getConsentsUseCaseProvider;
    this.sendConsentsUseCaseProvider = sendConsentsUseCaseProvider;
  }

  @Override
  public final ConsentsDetailsViewModel get() {
    // The argument order here, in create and in newInstance must match the view model constructor:
    // state, navigation, deep link, get, send.
    return newInstance(stateProvider.get(), mainNavigationDispatcherProvider.get(), mainDeepLinkDispatcherProvider.get(), getConsentsUseCaseProvider.get(), sendConsentsUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same five providers in the same order.
   */
  public static ConsentsDetailsViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<MainDeepLinkDispatcher> mainDeepLinkDispatcherProvider, Provider<GetConsentsUseCase> getConsentsUseCaseProvider, Provider<SendConsentsUseCase> sendConsentsUseCaseProvider) {
    return new ConsentsDetailsViewModel_Factory(stateProvider, mainNavigationDispatcherProvider, mainDeepLinkDispatcherProvider, getConsentsUseCaseProvider, sendConsentsUseCaseProvider);
  }

  /**
   * Builds the view model directly from ready instances and skips the providers.
   */
  public static ConsentsDetailsViewModel newInstance(SavedStateHandle state, MainNavigationDispatcher mainNavigationDispatcher, MainDeepLinkDispatcher mainDeepLinkDispatcher, GetConsentsUseCase getConsentsUseCase, SendConsentsUseCase sendConsentsUseCase) {
    return new ConsentsDetailsViewModel(state, mainNavigationDispatcher, mainDeepLinkDispatcher, getConsentsUseCase, sendConsentsUseCase);
  }
}
