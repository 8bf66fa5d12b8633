/*
 * Builds SaleroomDetailsViewModel instances from four providers. The providers are given once to
 * the constructor or to create. Each get pulls a fresh value from every provider in a fixed order
 * and passes the values to newInstance, which always calls the view model's constructor. Scoping
 * therefore rests with the providers: the factory itself caches nothing, and every get yields a
 * new view model.
 */
package pl.tallatix.ui.features.saleroom.details;

import dagger.internal.DaggerGenerated;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import pl.tallatix.domain.features.saleroom.details.GetSaleroomDetailsUseCase;
import javax.inject.Provider;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import androidx.lifecycle.SavedStateHandle;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaleroomDetailsViewModel_Factory implements Factory<SaleroomDetailsViewModel> {
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<GetSaleroomDetailsUseCase> saleroomDetailsUseCaseProvider;

  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  public SaleroomDetailsViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<GetSaleroomDetailsUseCase> saleroomDetailsUseCaseProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    this.stateProvider = stateProvider;
    this.saleroomDetailsUseCaseProvider = saleroomDetailsUseCaseProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
  }

  @Override
  public final SaleroomDetailsViewModel get() {
    // Arguments are evaluated left to right: state, use case, dispatcher, then error provider. If
    // one provider throws, the later ones are not called and no view model is built.
    return newInstance(stateProvider.get(), saleroomDetailsUseCaseProvider.get(), mainNavigationDispatcherProvider.get(), errorDetailsProviderProvider.get());
  }

  /**
   * Static convenience equivalent to the constructor, taking the same four providers in the same
   * order.
   */
  public static SaleroomDetailsViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<GetSaleroomDetailsUseCase> saleroomDetailsUseCaseProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    return new SaleroomDetailsViewModel_Factory(stateProvider, saleroomDetailsUseCaseProvider, mainNavigationDispatcherProvider, errorDetailsProviderProvider);
  }

  /**
   * Builds a view model from instances the caller already holds, bypassing the providers. The
   * parameter order must match the view model's constructor.
   */
  public static SaleroomDetailsViewModel newInstance(SavedStateHandle state, GetSaleroomDetailsUseCase saleroomDetailsUseCase, MainNavigationDispatcher mainNavigationDispatcher, ErrorDetailsProvider errorDetailsProvider) {
    return new SaleroomDetailsViewModel(state, saleroomDetailsUseCase, mainNavigationDispatcher, errorDetailsProvider);
  }
}
