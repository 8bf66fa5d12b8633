/*
 * Creates FaqSectionViewModel instances for Dagger. The constructor stores four providers, and
 * each get() resolves all of them and passes the values to newInstance, which calls the view
 * model's constructor. create builds the factory from the same four providers, in the same order.
 */
package pl.tallatix.ui.features.menu.faq.section;

import dagger.internal.DaggerGenerated;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import pl.tallatix.domain.features.menu.faq.GetFaqSectionDetailsUseCase;
import javax.inject.Provider;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import androidx.lifecycle.SavedStateHandle;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FaqSectionViewModel_Factory implements Factory<FaqSectionViewModel> {
  /**
   * None of the providers is resolved until get() runs, and each call to get() resolves every one
   * of them again.
   */
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  private final Provider<GetFaqSectionDetailsUseCase> getFaqSectionDetailsUseCaseProvider;

  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  public FaqSectionViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<GetFaqSectionDetailsUseCase> getFaqSectionDetailsUseCaseProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider) {
    this.stateProvider = stateProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
    this.getFaqSectionDetailsUseCaseProvider = getFaqSectionDetailsUseCaseProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
  }

  @Override
  public final FaqSectionViewModel get() {
    // Values are fetched in constructor order: saved state, error details provider, section
    // details use case, navigation dispatcher.
    return newInstance(stateProvider.get(), errorDetailsProviderProvider.get(), getFaqSectionDetailsUseCaseProvider.get(), mainNavigationDispatcherProvider.get());
  }

  public static FaqSectionViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<GetFaqSectionDetailsUseCase> getFaqSectionDetailsUseCaseProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider) {
    return new FaqSectionViewModel_Factory(stateProvider, errorDetailsProviderProvider, getFaqSectionDetailsUseCaseProvider, mainNavigationDispatcherProvider);
  }

  /**
   * The argument order here differs from FaqQuestionsListViewModel's, so it must be kept in step
   * with FaqSectionViewModel's own constructor.
   */
  public static FaqSectionViewModel newInstance(SavedStateHandle state, ErrorDetailsProvider errorDetailsProvider, GetFaqSectionDetailsUseCase getFaqSectionDetailsUseCase, MainNavigationDispatcher mainNavigationDispatcher) {
    return new FaqSectionViewModel(state, errorDetailsProvider, getFaqSectionDetailsUseCase, mainNavigationDispatcher);
  }
}
