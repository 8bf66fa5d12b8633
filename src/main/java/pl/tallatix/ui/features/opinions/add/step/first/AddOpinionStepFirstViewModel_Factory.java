/*
 * Builds AddOpinionStepFirstViewModel for the dependency graph from six providers, one per
 * constructor argument. The graph calls create once to hold the providers. Each get() then pulls
 * one value from every provider and hands them to newInstance, which calls the constructor.
 * newInstance can also be called directly with ready values, without any providers.
 */
package pl.tallatix.ui.features.opinions.add.step.first;

import androidx.lifecycle.SavedStateHandle;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import pl.tallatix.domain.features.opinion.add.GetAddOpinionFormUseCase;
import pl.tallatix.domain.features.opinion.image.check.CheckImagesForOpinionUseCase;
import pl.tallatix.ui.analytics.WAKAnalytics;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;

/**
 * Dagger factory for AddOpinionStepFirstViewModel: get() builds it from its providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddOpinionStepFirstViewModel_Factory implements Factory<AddOpinionStepFirstViewModel> {
  /**
   * Providers are kept rather than values, so each dependency is fetched when get() runs, not when
   * the factory is made.
   */
  private final Provider<GetAddOpinionFormUseCase> getAddOpinionFormUseCaseProvider;

  private final Provider<CheckImagesForOpinionUseCase> checkImagesForOpinionUseCaseProvider;

  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  /**
   * Supplies the WAKAnalytics value passed as the last constructor argument.
   */
  private final Provider<WAKAnalytics> firebaseAnalyticsProvider;

  public AddOpinionStepFirstViewModel_Factory(Provider<GetAddOpinionFormUseCase> getAddOpinionFormUseCaseProvider, Provider<CheckImagesForOpinionUseCase> checkImagesForOpinionUseCaseProvider, Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<WAKAnalytics> firebaseAnalyticsProvider) {
    this.getAddOpinionFormUseCaseProvider = getAddOpinionFormUseCaseProvider;
    this.checkImagesForOpinionUseCaseProvider = checkImagesForOpinionUseCaseProvider;
    this.stateProvider = stateProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public final AddOpinionStepFirstViewModel get() {
    return newInstance(getAddOpinionFormUseCaseProvider.get(), checkImagesForOpinionUseCaseProvider.get(), stateProvider.get(), mainNavigationDispatcherProvider.get(), errorDetailsProviderProvider.get(), firebaseAnalyticsProvider.get());
  }

  /**
   * Only stores the providers; nothing is built until get() runs.
   */
  public static AddOpinionStepFirstViewModel_Factory create(Provider<GetAddOpinionFormUseCase> getAddOpinionFormUseCaseProvider, Provider<CheckImagesForOpinionUseCase> checkImagesForOpinionUseCaseProvider, Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<WAKAnalytics> firebaseAnalyticsProvider) {
    return new AddOpinionStepFirstViewModel_Factory(getAddOpinionFormUseCaseProvider, checkImagesForOpinionUseCaseProvider, stateProvider, mainNavigationDispatcherProvider, errorDetailsProviderProvider, firebaseAnalyticsProvider);
  }

  /**
   * Values are passed straight through by position, so their order must match the ViewModel
   * constructor's parameter order.
   */
  public static AddOpinionStepFirstViewModel newInstance(GetAddOpinionFormUseCase getAddOpinionFormUseCase, CheckImagesForOpinionUseCase checkImagesForOpinionUseCase, SavedStateHandle state, MainNavigationDispatcher mainNavigationDispatcher, ErrorDetailsProvider errorDetailsProvider, WAKAnalytics firebaseAnalytics) {
    return new AddOpinionStepFirstViewModel(getAddOpinionFormUseCase, checkImagesForOpinionUseCase, state, mainNavigationDispatcher, errorDetailsProvider, firebaseAnalytics);
  }
}
