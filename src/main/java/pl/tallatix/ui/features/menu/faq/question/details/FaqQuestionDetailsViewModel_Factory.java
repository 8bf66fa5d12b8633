/*
 * Builds FaqQuestionDetailsViewModel instances from four providers kept in fields. The constructor
 * and create only store them. Each get() resolves all four in constructor-parameter order and
 * hands them to newInstance, so every call returns a new view model built from the providers'
 * current values. newInstance also accepts already-resolved values, bypassing the providers.
 */
package pl.tallatix.ui.features.menu.faq.question.details;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FaqQuestionDetailsViewModel_Factory implements Factory<FaqQuestionDetailsViewModel> {
  // Not resolved until get(); the factory itself holds no resolved values.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  private final Provider<GetFaqSectionDetailsUseCase> getFaqSectionDetailsUseCaseProvider;

  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  public FaqQuestionDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<GetFaqSectionDetailsUseCase> getFaqSectionDetailsUseCaseProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
    this.getFaqSectionDetailsUseCaseProvider = getFaqSectionDetailsUseCaseProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
  }

  @Override
  public final FaqQuestionDetailsViewModel get() {
    // Arguments are resolved in newInstance's order, with the error details provider second and
    // the navigation dispatcher last. The four types are distinct, so a wrong order would not
    // compile.
    return newInstance(savedStateHandleProvider.get(), errorDetailsProviderProvider.get(), getFaqSectionDetailsUseCaseProvider.get(), mainNavigationDispatcherProvider.get());
  }

  // Static way to wrap the four providers in a factory; nothing is resolved here.
  public static FaqQuestionDetailsViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<GetFaqSectionDetailsUseCase> getFaqSectionDetailsUseCaseProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider) {
    return new FaqQuestionDetailsViewModel_Factory(savedStateHandleProvider, errorDetailsProviderProvider, getFaqSectionDetailsUseCaseProvider, mainNavigationDispatcherProvider);
  }

  // Sole construction site for the view model; get() funnels through it.
  public static FaqQuestionDetailsViewModel newInstance(SavedStateHandle savedStateHandle, ErrorDetailsProvider errorDetailsProvider, GetFaqSectionDetailsUseCase getFaqSectionDetailsUseCase, MainNavigationDispatcher mainNavigationDispatcher) {
    return new FaqQuestionDetailsViewModel(savedStateHandle, errorDetailsProvider, getFaqSectionDetailsUseCase, mainNavigationDispatcher);
  }
}
