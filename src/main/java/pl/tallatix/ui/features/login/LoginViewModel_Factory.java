/*
 * Builds LoginViewModel instances for Dagger from twelve providers: the saved-state handle, the
 * login use cases, navigation, error details, favorites count and analytics. get pulls one value
 * from each provider and passes them to newInstance, which calls the view model constructor with
 * the arguments in the same fixed order. create is the static way to build the factory itself.
 * newInstance lets a caller that already holds the dependencies bypass the providers.
 */
package pl.tallatix.ui.features.login;

import dagger.internal.DaggerGenerated;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import pl.tallatix.ui.analytics.WAKAnalytics;
import pl.tallatix.domain.features.favorites.GetFavoritesCountUseCase;
import pl.tallatix.domain.features.client.login.GetRegisterUrlUseCase;
import pl.tallatix.domain.features.client.login.GetLoginUrlUseCase;
import pl.tallatix.domain.features.client.login.GetLoginPageUseCase;
import pl.tallatix.domain.features.client.login.GetLoginCallbackScreenUseCase;
import pl.tallatix.domain.features.client.login.ClearChallengeCodeUseCase;
import pl.tallatix.domain.features.client.login.CheckIfLoggedUseCase;
import pl.tallatix.domain.features.client.login.CheckAuthCodeUseCase;
import javax.inject.Provider;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import androidx.lifecycle.SavedStateHandle;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * The providers are stored rather than their values, so every get call asks each provider again;
   * whether that returns a shared or a new dependency depends on that provider's binding, not on
   * this class.
   */
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<GetLoginPageUseCase> loginPageUseCaseProvider;

  private final Provider<CheckAuthCodeUseCase> checkAuthCodeUseCaseProvider;

  private final Provider<GetLoginUrlUseCase> loginUrlUseCaseProvider;

  private final Provider<GetRegisterUrlUseCase> registerUrlUseCaseProvider;

  private final Provider<ClearChallengeCodeUseCase> clearChallengeCodeUseCaseProvider;

  private final Provider<CheckIfLoggedUseCase> checkIfLoggedUseCaseProvider;

  /**
   * Supplies the use case that reads the screen to return to after login, passed into the view
   * model as loginCallbackScreenUseCase.
   */
  private final Provider<GetLoginCallbackScreenUseCase> loginCallbackScreenUseCaseProvider;

  private final Provider<MainNavigationDispatcher> navigationDispatcherProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  private final Provider<GetFavoritesCountUseCase> getFavoritesCountUseCaseProvider;

  private final Provider<WAKAnalytics> analyticsProvider;

  /**
   * Stores each provider exactly as given, with no null checks, so a null provider fails only
   * later, when get dereferences it.
   */
  public LoginViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<GetLoginPageUseCase> loginPageUseCaseProvider, Provider<CheckAuthCodeUseCase> checkAuthCodeUseCaseProvider, Provider<GetLoginUrlUseCase> loginUrlUseCaseProvider, Provider<GetRegisterUrlUseCase> registerUrlUseCaseProvider, Provider<ClearChallengeCodeUseCase> clearChallengeCodeUseCaseProvider, Provider<CheckIfLoggedUseCase> checkIfLoggedUseCaseProvider, Provider<GetLoginCallbackScreenUseCase> loginCallbackScreenUseCaseProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<GetFavoritesCountUseCase> getFavoritesCountUseCaseProvider, Provider<WAKAnalytics> analyticsProvider) {
    this.stateProvider = stateProvider;
    this.loginPageUseCaseProvider = loginPageUseCaseProvider;
    this.checkAuthCodeUseCaseProvider = checkAuthCodeUseCaseProvider;
    this.loginUrlUseCaseProvider = loginUrlUseCaseProvider;
    this.registerUrlUseCaseProvider = registerUrlUseCaseProvider;
    this.clearChallengeCodeUseCaseProvider = clearChallengeCodeUseCaseProvider;
    this.checkIfLoggedUseCaseProvider = checkIfLoggedUseCaseProvider;
    this.loginCallbackScreenUseCaseProvider = loginCallbackScreenUseCaseProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
    this.getFavoritesCountUseCaseProvider = getFavoritesCountUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final LoginViewModel get() {
    // Each call invokes every provider's get once, in constructor order, and returns a new
    // LoginViewModel; the arguments must line up with newInstance's parameter list.
    return newInstance(stateProvider.get(), loginPageUseCaseProvider.get(), checkAuthCodeUseCaseProvider.get(), loginUrlUseCaseProvider.get(), registerUrlUseCaseProvider.get(), clearChallengeCodeUseCaseProvider.get(), checkIfLoggedUseCaseProvider.get(), loginCallbackScreenUseCaseProvider.get(), navigationDispatcherProvider.get(), errorDetailsProviderProvider.get(), getFavoritesCountUseCaseProvider.get(), analyticsProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same argument order; each call returns a
   * separate factory that holds the given providers.
   */
  public static LoginViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<GetLoginPageUseCase> loginPageUseCaseProvider, Provider<CheckAuthCodeUseCase> checkAuthCodeUseCaseProvider, Provider<GetLoginUrlUseCase> loginUrlUseCaseProvider, Provider<GetRegisterUrlUseCase> registerUrlUseCaseProvider, Provider<ClearChallengeCodeUseCase> clearChallengeCodeUseCaseProvider, Provider<CheckIfLoggedUseCase> checkIfLoggedUseCaseProvider, Provider<GetLoginCallbackScreenUseCase> loginCallbackScreenUseCaseProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<GetFavoritesCountUseCase> getFavoritesCountUseCaseProvider, Provider<WAKAnalytics> analyticsProvider) {
    return new LoginViewModel_Factory(stateProvider, loginPageUseCaseProvider, checkAuthCodeUseCaseProvider, loginUrlUseCaseProvider, registerUrlUseCaseProvider, clearChallengeCodeUseCaseProvider, checkIfLoggedUseCaseProvider, loginCallbackScreenUseCaseProvider, navigationDispatcherProvider, errorDetailsProviderProvider, getFavoritesCountUseCaseProvider, analyticsProvider);
  }

  /**
   * A plain constructor call with no provider lookups or caching; a dependency passed as null
   * reaches the LoginViewModel constructor unchanged.
   */
  public static LoginViewModel newInstance(SavedStateHandle state, GetLoginPageUseCase loginPageUseCase, CheckAuthCodeUseCase checkAuthCodeUseCase, GetLoginUrlUseCase loginUrlUseCase, GetRegisterUrlUseCase registerUrlUseCase, ClearChallengeCodeUseCase clearChallengeCodeUseCase, CheckIfLoggedUseCase checkIfLoggedUseCase, GetLoginCallbackScreenUseCase loginCallbackScreenUseCase, MainNavigationDispatcher navigationDispatcher, ErrorDetailsProvider errorDetailsProvider, GetFavoritesCountUseCase getFavoritesCountUseCase, WAKAnalytics analytics) {
    return new LoginViewModel(state, loginPageUseCase, checkAuthCodeUseCase, loginUrlUseCase, registerUrlUseCase, clearChallengeCodeUseCase, checkIfLoggedUseCase, loginCallbackScreenUseCase, navigationDispatcher, errorDetailsProvider, getFavoritesCountUseCase, analytics);
  }
}
