/*
 * Creates RateAppViewModel from six providers: saved state, navigation, error details, feedback
 * sending, external content resolution and image checking for opinions. Each get call asks all six
 * providers for values, in constructor order, and builds a new view model.
 */
package pl.tallatix.ui.features.menu.rating.rate;

import dagger.internal.DaggerGenerated;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import pl.tallatix.domain.features.opinion.image.check.CheckImagesForOpinionUseCase;
import pl.tallatix.domain.features.menu.faq.SendFeedbackFormUseCase;
import javax.inject.Provider;
import com.garlaro.android.arch.domain.infrastructure.content.ExternalContentResolver;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import androidx.lifecycle.SavedStateHandle;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RateAppViewModel_Factory implements Factory<RateAppViewModel> {
  /**
   * Supplies the SavedStateHandle passed as the first constructor argument.
   */
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  /**
   * Supplies the use case passed fourth, after the error details provider.
   */
  private final Provider<SendFeedbackFormUseCase> sendFeedbackFormUseCaseProvider;

  /**
   * Supplies the content resolver passed fifth.
   */
  private final Provider<ExternalContentResolver> externalContentResolverProvider;

  /**
   * Supplies the image check use case passed last.
   */
  private final Provider<CheckImagesForOpinionUseCase> checkImagesForOpinionUseCaseProvider;

  /**
   * Only stores the six providers; nothing is fetched until get runs.
   */
  public RateAppViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<SendFeedbackFormUseCase> sendFeedbackFormUseCaseProvider, Provider<ExternalContentResolver> externalContentResolverProvider, Provider<CheckImagesForOpinionUseCase> checkImagesForOpinionUseCaseProvider) {
    this.stateProvider = stateProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
    this.sendFeedbackFormUseCaseProvider = sendFeedbackFormUseCaseProvider;
    this.externalContentResolverProvider = externalContentResolverProvider;
    this.checkImagesForOpinionUseCaseProvider = checkImagesForOpinionUseCaseProvider;
  }

  @Override
  public RateAppViewModel get() {
    // Order matters here: the values must match newInstance's parameter order, because swapping
    // two providers of different types would not compile, and the order is fixed by the
    // constructor.
    return newInstance(stateProvider.get(), mainNavigationDispatcherProvider.get(), errorDetailsProviderProvider.get(), sendFeedbackFormUseCaseProvider.get(), externalContentResolverProvider.get(), checkImagesForOpinionUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order; each call
   * returns a new factory.
   */
  public static RateAppViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<SendFeedbackFormUseCase> sendFeedbackFormUseCaseProvider, Provider<ExternalContentResolver> externalContentResolverProvider, Provider<CheckImagesForOpinionUseCase> checkImagesForOpinionUseCaseProvider) {
    return new RateAppViewModel_Factory(stateProvider, mainNavigationDispatcherProvider, errorDetailsProviderProvider, sendFeedbackFormUseCaseProvider, externalContentResolverProvider, checkImagesForOpinionUseCaseProvider);
  }

  /**
   * Builds the view model directly from ready values, with no provider lookups.
   */
  public static RateAppViewModel newInstance(SavedStateHandle state, MainNavigationDispatcher mainNavigationDispatcher, ErrorDetailsProvider errorDetailsProvider, SendFeedbackFormUseCase sendFeedbackFormUseCase, ExternalContentResolver externalContentResolver, CheckImagesForOpinionUseCase checkImagesForOpinionUseCase) {
    return new RateAppViewModel(state, mainNavigationDispatcher, errorDetailsProvider, sendFeedbackFormUseCase, externalContentResolver, checkImagesForOpinionUseCase);
  }
}
