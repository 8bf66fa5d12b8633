/*
 * Builds FaqQuestionsListViewModel objects for Dagger. The constructor only stores three
 * providers, and each get() asks every provider for a value and passes the values to newInstance,
 * which calls the view model's constructor. The static create and newInstance methods let other
 * Dagger wiring build the factory or the view model without naming the constructors.
 */
package pl.tallatix.ui.features.menu.faq.question.list;

import dagger.internal.DaggerGenerated;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import javax.inject.Provider;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import androidx.lifecycle.SavedStateHandle;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FaqQuestionsListViewModel_Factory implements Factory<FaqQuestionsListViewModel> {
  /**
   * Providers are kept unresolved, so no dependency is fetched until get() runs, and each get()
   * fetches all three again.
   */
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  public FaqQuestionsListViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    this.stateProvider = stateProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
  }

  @Override
  public final FaqQuestionsListViewModel get() {
    return newInstance(stateProvider.get(), mainNavigationDispatcherProvider.get(), errorDetailsProviderProvider.get());
  }

  public static FaqQuestionsListViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    return new FaqQuestionsListViewModel_Factory(stateProvider, mainNavigationDispatcherProvider, errorDetailsProviderProvider);
  }

  /**
   * Parameter order must match the FaqQuestionsListViewModel constructor: saved state, navigation
   * dispatcher, then error details provider.
   */
  public static FaqQuestionsListViewModel newInstance(SavedStateHandle state, MainNavigationDispatcher mainNavigationDispatcher, ErrorDetailsProvider errorDetailsProvider) {
    return new FaqQuestionsListViewModel(state, mainNavigationDispatcher, errorDetailsProvider);
  }
}
