/*
 * Builds FaqViewModel instances from six providers kept as fields. The constructor and create only
 * store the providers. Each get() call resolves all six, in constructor-parameter order, and
 * passes them to newInstance, so every call yields a new view model built from whatever each
 * provider returns at that moment. newInstance can also be called directly with values that are
 * already resolved, skipping the providers entirely.
 */
package pl.tallatix.ui.features.menu.faq;

import dagger.internal.DaggerGenerated;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import pl.tallatix.ui.analytics.WAKAnalytics;
import pl.tallatix.domain.features.menu.faq.GetFaqUseCase;
import pl.tallatix.domain.features.menu.faq.GetContactUseCase;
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
public final class FaqViewModel_Factory implements Factory<FaqViewModel> {
  // Kept unresolved; nothing is fetched from any provider until get() runs.
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<GetFaqUseCase> getFaqUseCaseProvider;

  private final Provider<GetContactUseCase> getContactUseCaseProvider;

  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  // Supplies the view model's last constructor argument, typed WAKAnalytics whatever the field
  // name says.
  private final Provider<WAKAnalytics> firebaseAnalyticsProvider;

  public FaqViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<GetFaqUseCase> getFaqUseCaseProvider, Provider<GetContactUseCase> getContactUseCaseProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<WAKAnalytics> firebaseAnalyticsProvider) {
    this.stateProvider = stateProvider;
    this.getFaqUseCaseProvider = getFaqUseCaseProvider;
    this.getContactUseCaseProvider = getContactUseCaseProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }


  @Override
  public final FaqViewModel get() {
    // Arguments are read left to right in the order newInstance declares. All six types differ, so
    // putting them in the wrong order would not compile.
    return newInstance(stateProvider.get(), getFaqUseCaseProvider.get(), getContactUseCaseProvider.get(), mainNavigationDispatcherProvider.get(), errorDetailsProviderProvider.get(), firebaseAnalyticsProvider.get());
  }

  // Static route to a factory; it only wraps the providers and resolves none of them.
  public static FaqViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<GetFaqUseCase> getFaqUseCaseProvider, Provider<GetContactUseCase> getContactUseCaseProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<WAKAnalytics> firebaseAnalyticsProvider) {
    return new FaqViewModel_Factory(stateProvider, getFaqUseCaseProvider, getContactUseCaseProvider, mainNavigationDispatcherProvider, errorDetailsProviderProvider, firebaseAnalyticsProvider);
  }

  // Single place where the view model is constructed, used by get() and open to callers holding
  // resolved values.
  public static FaqViewModel newInstance(SavedStateHandle state, GetFaqUseCase getFaqUseCase, GetContactUseCase getContactUseCase, MainNavigationDispatcher mainNavigationDispatcher, ErrorDetailsProvider errorDetailsProvider, WAKAnalytics firebaseAnalytics) {
    return new FaqViewModel(state, getFaqUseCase, getContactUseCase, mainNavigationDispatcher, errorDetailsProvider, firebaseAnalytics);
  }
}
