/*
 * Builds MoreViewModel instances for Dagger from eight providers. The constructor only stores
 * them, get() resolves each one and passes the values to newInstance, and newInstance calls the
 * view model's constructor. create builds the factory from the same providers in the same order.
 */
package pl.tallatix.ui.features.menu.more;

import dagger.internal.DaggerGenerated;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import pl.tallatix.ui.analytics.WAKAnalytics;
import pl.tallatix.domain.features.favorites.GetFavoritesCountUseCase;
import pl.tallatix.domain.features.client.logout.LogoutUseCase;
import pl.tallatix.domain.features.client.login.CheckIfLoggedUseCase;
import pl.tallatix.domain.features.client.GetUserDataUseCase;
import javax.inject.Provider;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import com.garlaro.android.arch.app.AppInfoProviderImpl;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MoreViewModel_Factory implements Factory<MoreViewModel> {
  private final Provider<GetUserDataUseCase> getUserDataUseCaseProvider;

  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  /**
   * Typed to the concrete AppInfoProviderImpl rather than an interface, so the Dagger graph must
   * be able to provide that class itself.
   */
  private final Provider<AppInfoProviderImpl> appInfoProviderProvider;

  private final Provider<GetFavoritesCountUseCase> getFavoritesCountUseCaseProvider;

  private final Provider<CheckIfLoggedUseCase> checkIfLoggedUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  /**
   * The field is named analyticsProvider and the newInstance parameter analytics, but the type
   * they carry is WAKAnalytics.
   */
  private final Provider<WAKAnalytics> analyticsProvider;

  public MoreViewModel_Factory(Provider<GetUserDataUseCase> getUserDataUseCaseProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<AppInfoProviderImpl> appInfoProviderProvider, Provider<GetFavoritesCountUseCase> getFavoritesCountUseCaseProvider, Provider<CheckIfLoggedUseCase> checkIfLoggedUseCaseProvider, Provider<LogoutUseCase> logoutUseCaseProvider, Provider<WAKAnalytics> analyticsProvider) {
    this.getUserDataUseCaseProvider = getUserDataUseCaseProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
    this.appInfoProviderProvider = appInfoProviderProvider;
    this.getFavoritesCountUseCaseProvider = getFavoritesCountUseCaseProvider;
    this.checkIfLoggedUseCaseProvider = checkIfLoggedUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final MoreViewModel get() {
    // Every call resolves all eight providers, in constructor order. Whether each value is a new
    // object depends on how each dependency is scoped, not on this factory.
    return newInstance(getUserDataUseCaseProvider.get(), mainNavigationDispatcherProvider.get(), errorDetailsProviderProvider.get(), appInfoProviderProvider.get(), getFavoritesCountUseCaseProvider.get(), checkIfLoggedUseCaseProvider.get(), logoutUseCaseProvider.get(), analyticsProvider.get());
  }

  public static MoreViewModel_Factory create(Provider<GetUserDataUseCase> getUserDataUseCaseProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<AppInfoProviderImpl> appInfoProviderProvider, Provider<GetFavoritesCountUseCase> getFavoritesCountUseCaseProvider, Provider<CheckIfLoggedUseCase> checkIfLoggedUseCaseProvider, Provider<LogoutUseCase> logoutUseCaseProvider, Provider<WAKAnalytics> analyticsProvider) {
    return new MoreViewModel_Factory(getUserDataUseCaseProvider, mainNavigationDispatcherProvider, errorDetailsProviderProvider, appInfoProviderProvider, getFavoritesCountUseCaseProvider, checkIfLoggedUseCaseProvider, logoutUseCaseProvider, analyticsProvider);
  }

  /**
   * Parameter order must match the MoreViewModel constructor exactly. Because the parameters have
   * distinct types, a reordering that leaves a mismatch fails to compile.
   */
  public static MoreViewModel newInstance(GetUserDataUseCase getUserDataUseCase, MainNavigationDispatcher mainNavigationDispatcher, ErrorDetailsProvider errorDetailsProvider, AppInfoProviderImpl appInfoProvider, GetFavoritesCountUseCase getFavoritesCountUseCase, CheckIfLoggedUseCase checkIfLoggedUseCase, LogoutUseCase logoutUseCase, WAKAnalytics analytics) {
    return new MoreViewModel(getUserDataUseCase, mainNavigationDispatcher, errorDetailsProvider, appInfoProvider, getFavoritesCountUseCase, checkIfLoggedUseCase, logoutUseCase, analytics);
  }
}
