/*
 * Builds AddOpinionStepThirdViewModel for the dependency graph from five providers, covering saved
 * state, navigation, error details, opinion sending and external content resolution. create stores
 * the providers once. Each get() fetches one value from every provider and passes them to
 * newInstance, which calls the constructor. newInstance can also be called directly with ready
 * values.
 */
package pl.tallatix.ui.features.opinions.add.step.third;

import androidx.lifecycle.SavedStateHandle;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import com.garlaro.android.arch.domain.infrastructure.content.ExternalContentResolver;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import pl.tallatix.domain.features.opinion.add.SendOpinionUseCase;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;

/**
 * Dagger factory for AddOpinionStepThirdViewModel: get() builds it from its providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddOpinionStepThirdViewModel_Factory implements Factory<AddOpinionStepThirdViewModel> {
  /**
   * Providers are kept rather than values, so each dependency is fetched when get() runs, not when
   * the factory is made.
   */
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  private final Provider<SendOpinionUseCase> sendOpinionUseCaseProvider;

  /**
   * Supplies the ExternalContentResolver passed as the last constructor argument.
   */
  private final Provider<ExternalContentResolver> externalContentResolverProvider;

  public AddOpinionStepThirdViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<SendOpinionUseCase> sendOpinionUseCaseProvider, Provider<ExternalContentResolver> externalContentResolverProvider) {
    this.stateProvider = stateProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
    this.sendOpinionUseCaseProvider = sendOpinionUseCaseProvider;
    this.externalContentResolverProvider = externalContentResolverProvider;
  }

  @Override
  public final AddOpinionStepThirdViewModel get() {
    // Calls each of the five providers once, in field order, and returns a new ViewModel; every
    // call builds another instance.
    return newInstance(stateProvider.get(), mainNavigationDispatcherProvider.get(), errorDetailsProviderProvider.get(), sendOpinionUseCaseProvider.get(), externalContentResolverProvider.get());
  }

  /**
   * Only stores the providers; nothing is built until get() runs.
   */
  public static AddOpinionStepThirdViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<SendOpinionUseCase> sendOpinionUseCaseProvider, Provider<ExternalContentResolver> externalContentResolverProvider) {
    return new AddOpinionStepThirdViewModel_Factory(stateProvider, mainNavigationDispatcherProvider, errorDetailsProviderProvider, sendOpinionUseCaseProvider, externalContentResolverProvider);
  }

  /**
   * Values are passed by position, so this order must match the ViewModel constructor's parameter
   * order.
   */
  public static AddOpinionStepThirdViewModel newInstance(SavedStateHandle state, MainNavigationDispatcher mainNavigationDispatcher, ErrorDetailsProvider errorDetailsProvider, SendOpinionUseCase sendOpinionUseCase, ExternalContentResolver externalContentResolver) {
    return new AddOpinionStepThirdViewModel(state, mainNavigationDispatcher, errorDetailsProvider, sendOpinionUseCase, externalContentResolver);
  }
}
