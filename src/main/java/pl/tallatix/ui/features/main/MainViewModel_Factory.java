/*
 * Builds MainViewModel instances for Dagger from thirteen providers: the saved-state handle, app
 * info, the main-page and login use cases, saving the post-login screen, navigation, favorites
 * count, error details and analytics. get pulls one value from each provider and forwards them to
 * newInstance, which calls the view model constructor with the arguments in the same fixed order.
 * create builds the factory from the providers. newInstance lets a caller that already holds the
 * dependencies construct the view model directly.
 */
package pl.tallatix.ui.features.main;

import androidx.lifecycle.SavedStateHandle;
import com.garlaro.android.arch.app.AppInfoProviderImpl;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import pl.tallatix.domain.features.client.login.CheckAuthCodeUseCase;
import pl.tallatix.domain.features.client.login.CheckIfLoggedUseCase;
import pl.tallatix.domain.features.client.login.ClearChallengeCodeUseCase;
import pl.tallatix.domain.features.client.login.GetLoginUrlUseCase;
import pl.tallatix.domain.features.client.login.GetRegisterUrlUseCase;
import pl.tallatix.domain.features.client.login.SaveLoginCallBackScreenUseCase;
import pl.tallatix.domain.features.favorites.GetFavoritesCountUseCase;
import pl.tallatix.domain.features.search.mainpage.GetMainPageUseCase;
import pl.tallatix.ui.analytics.WAKAnalytics;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Providers are kept rather than resolved values, so every get call asks each provider again;
   * whether a dependency is shared depends on its binding, not on this class.
   */
  private final Provider<SavedStateHandle> stateProvider;

  /**
   * Typed to the concrete AppInfoProviderImpl, so the binding must supply that exact class and not
   * an interface.
   */
  private final Provider<AppInfoProviderImpl> appInfoProviderProvider;

  private final Provider<GetMainPageUseCase> getMainPageUseCaseProvider;

  private final Provider<CheckIfLoggedUseCase> checkIfLoggedUseCaseProvider;

  private final Provider<CheckAuthCodeUseCase> checkAuthCodeUseCaseProvider;

  private final Provider<GetLoginUrlUseCase> getLoginUrlUseCaseProvider;

  private final Provider<GetRegisterUrlUseCase> getRegisterUrlUseCaseProvider;

  private final Provider<ClearChallengeCodeUseCase> clearChallengeCodeUseCaseProvider;

  /**
   * Supplies the use case that stores which screen to return to after login, passed in as
   * saveLoginCallBackScreenUseCase.
   */
  private final Provider<SaveLoginCallBackScreenUseCase> saveLoginCallBackScreenUseCaseProvider;

  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  private final Provider<GetFavoritesCountUseCase> getFavoritesCountUseCaseProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  /**
   * Provides a WAKAnalytics instance, which the view model receives as its firebaseAnalytics
   * parameter.
   */
  private final Provider<WAKAnalytics> firebaseAnalyticsProvider;

  /**
   * Stores each provider exactly as given; a null provider is not caught here and fails only when
   * get dereferences it.
   */
  public MainViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<AppInfoProviderImpl> appInfoProviderProvider, Provider<GetMainPageUseCase> getMainPageUseCaseProvider, Provider<CheckIfLoggedUseCase> checkIfLoggedUseCaseProvider, Provider<CheckAuthCodeUseCase> checkAuthCodeUseCaseProvider, Provider<GetLoginUrlUseCase> getLoginUrlUseCaseProvider, Provider<GetRegisterUrlUseCase> getRegisterUrlUseCaseProvider, Provider<ClearChallengeCodeUseCase> clearChallengeCodeUseCaseProvider, Provider<SaveLoginCallBackScreenUseCase> saveLoginCallBackScreenUseCaseProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<GetFavoritesCountUseCase> getFavoritesCountUseCaseProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<WAKAnalytics> firebaseAnalyticsProvider) {
    this.stateProvider = stateProvider;
    this.appInfoProviderProvider = appInfoProviderProvider;
    this.getMainPageUseCaseProvider = getMainPageUseCaseProvider;
    this.checkIfLoggedUseCaseProvider = checkIfLoggedUseCaseProvider;
    this.checkAuthCodeUseCaseProvider = checkAuthCodeUseCaseProvider;
    this.getLoginUrlUseCaseProvider = getLoginUrlUseCaseProvider;
    this.getRegisterUrlUseCaseProvider = getRegisterUrlUseCaseProvider;
    this.clearChallengeCodeUseCaseProvider = clearChallengeCodeUseCaseProvider;
    this.saveLoginCallBackScreenUseCaseProvider = saveLoginCallBackScreenUseCaseProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.getFavoritesCountUseCaseProvider = getFavoritesCountUseCaseProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public final MainViewModel get() {
    // Each call invokes every provider's get once, in constructor order, and yields a new
    // MainViewModel; the argument order must match newInstance's thirteen parameters.
    return newInstance(stateProvider.get(), appInfoProviderProvider.get(), getMainPageUseCaseProvider.get(), checkIfLoggedUseCaseProvider.get(), checkAuthCodeUseCaseProvider.get(), getLoginUrlUseCaseProvider.get(), getRegisterUrlUseCaseProvider.get(), clearChallengeCodeUseCaseProvider.get(), saveLoginCallBackScreenUseCaseProvider.get(), mainNavigationDispatcherProvider.get(), getFavoritesCountUseCaseProvider.get(), errorDetailsProviderProvider.get(), firebaseAnalyticsProvider.get());
  }

  /**
   * Static counterpart of the constructor taking the same thirteen providers in the same order;
   * each call returns a separate factory.
   */
  public static MainViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<AppInfoProviderImpl> appInfoProviderProvider, Provider<GetMainPageUseCase> getMainPageUseCaseProvider, Provider<CheckIfLoggedUseCase> checkIfLoggedUseCaseProvider, Provider<CheckAuthCodeUseCase> checkAuthCodeUseCaseProvider, Provider<GetLoginUrlUseCase> getLoginUrlUseCaseProvider, Provider<GetRegisterUrlUseCase> getRegisterUrlUseCaseProvider, Provider<ClearChallengeCodeUseCase> clearChallengeCodeUseCaseProvider, Provider<SaveLoginCallBackScreenUseCase> saveLoginCallBackScreenUseCaseProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<GetFavoritesCountUseCase> getFavoritesCountUseCaseProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<WAKAnalytics> firebaseAnalyticsProvider) {
    return new MainViewModel_Factory(stateProvider, appInfoProviderProvider, getMainPageUseCaseProvider, checkIfLoggedUseCaseProvider, checkAuthCodeUseCaseProvider, getLoginUrlUseCaseProvider, getRegisterUrlUseCaseProvider, clearChallengeCodeUseCaseProvider, saveLoginCallBackScreenUseCaseProvider, mainNavigationDispatcherProvider, getFavoritesCountUseCaseProvider, errorDetailsProviderProvider, firebaseAnalyticsProvider);
  }

  /**
   * Direct constructor call with no lookups or caching; any null dependency is passed through to
   * MainViewModel unchanged.
   */
  public static MainViewModel newInstance(SavedStateHandle state, AppInfoProviderImpl appInfoProvider, GetMainPageUseCase getMainPageUseCase, CheckIfLoggedUseCase checkIfLoggedUseCase, CheckAuthCodeUseCase checkAuthCodeUseCase, GetLoginUrlUseCase getLoginUrlUseCase, GetRegisterUrlUseCase getRegisterUrlUseCase, ClearChallengeCodeUseCase clearChallengeCodeUseCase, SaveLoginCallBackScreenUseCase saveLoginCallBackScreenUseCase, MainNavigationDispatcher mainNavigationDispatcher, GetFavoritesCountUseCase getFavoritesCountUseCase, ErrorDetailsProvider errorDetailsProvider, WAKAnalytics firebaseAnalytics) {
    return new MainViewModel(state, appInfoProvider, getMainPageUseCase, checkIfLoggedUseCase, checkAuthCodeUseCase, getLoginUrlUseCase, getRegisterUrlUseCase, clearChallengeCodeUseCase, saveLoginCallBackScreenUseCase, mainNavigationDispatcher, getFavoritesCountUseCase, errorDetailsProvider, firebaseAnalytics);
  }
}
