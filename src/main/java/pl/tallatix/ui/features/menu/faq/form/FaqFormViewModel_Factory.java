/*
 * Builds FaqFormViewModel instances from six providers stored in fields. Construction and create
 * only record the providers. Each get() resolves all six in constructor order and passes them to
 * newInstance, so every call returns a new view model built from whatever the providers yield at
 * that moment. newInstance is also public, for callers that already hold the six values.
 */
package pl.tallatix.ui.features.menu.faq.form;

import dagger.internal.DaggerGenerated;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import pl.tallatix.domain.features.menu.faq.GetFaqFormUseCase;
import pl.tallatix.domain.features.menu.faq.CheckImagesForFaqUseCase;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FaqFormViewModel_Factory implements Factory<FaqFormViewModel> {
  // Held unresolved; nothing is fetched from any provider until get() runs.
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  private final Provider<GetFaqFormUseCase> getFaqFormUseCaseProvider;

  // Becomes the view model's fifth constructor argument, after the form use case and before the
  // image check use case.
  private final Provider<ExternalContentResolver> externalContentResolverProvider;

  private final Provider<CheckImagesForFaqUseCase> checkImagesForFaqUseCaseProvider;

  public FaqFormViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<GetFaqFormUseCase> getFaqFormUseCaseProvider, Provider<ExternalContentResolver> externalContentResolverProvider, Provider<CheckImagesForFaqUseCase> checkImagesForFaqUseCaseProvider) {
    this.stateProvider = stateProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
    this.getFaqFormUseCaseProvider = getFaqFormUseCaseProvider;
    this.externalContentResolverProvider = externalContentResolverProvider;
    this.checkImagesForFaqUseCaseProvider = checkImagesForFaqUseCaseProvider;
  }

  @Override
  public final FaqFormViewModel get() {
    // Arguments are resolved left to right in newInstance's parameter order, which differs from
    // FaqViewModel_Factory's. All six types are distinct, so a reordering here would fail to
    // compile.
    return newInstance(stateProvider.get(), mainNavigationDispatcherProvider.get(), errorDetailsProviderProvider.get(), getFaqFormUseCaseProvider.get(), externalContentResolverProvider.get(), checkImagesForFaqUseCaseProvider.get());
  }

  // Static way to obtain a factory; it stores the providers and resolves nothing.
  public static FaqFormViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<GetFaqFormUseCase> getFaqFormUseCaseProvider, Provider<ExternalContentResolver> externalContentResolverProvider, Provider<CheckImagesForFaqUseCase> checkImagesForFaqUseCaseProvider) {
    return new FaqFormViewModel_Factory(stateProvider, mainNavigationDispatcherProvider, errorDetailsProviderProvider, getFaqFormUseCaseProvider, externalContentResolverProvider, checkImagesForFaqUseCaseProvider);
  }

  // Only place the view model is constructed; get() delegates here, so a change to the constructor
  // is needed only once.
  public static FaqFormViewModel newInstance(SavedStateHandle state, MainNavigationDispatcher mainNavigationDispatcher, ErrorDetailsProvider errorDetailsProvider, GetFaqFormUseCase getFaqFormUseCase, ExternalContentResolver externalContentResolver, CheckImagesForFaqUseCase checkImagesForFaqUseCase) {
    return new FaqFormViewModel(state, mainNavigationDispatcher, errorDetailsProvider, getFaqFormUseCase, externalContentResolver, checkImagesForFaqUseCase);
  }
}
