/*
 * Builds AccountViewModel from five providers: GetUserDataUseCase, UpdateUserDataUseCase,
 * GetDeleteAccountInfoUseCase, MainNavigationDispatcher and ErrorDetailsProvider. create wraps the
 * providers in a factory, and get resolves one value from each and passes them to newInstance,
 * which runs the constructor.
 */
package pl.tallatix.ui.features.menu.account;

import dagger.internal.DaggerGenerated;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import pl.tallatix.domain.features.client.UpdateUserDataUseCase;
import pl.tallatix.domain.features.client.GetUserDataUseCase;
import pl.tallatix.domain.features.client.GetDeleteAccountInfoUseCase;
import javax.inject.Provider;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  /**
   * Fields are set once in the constructor and never changed, so one factory instance can serve
   * many get calls.
   */
  private final Provider<GetUserDataUseCase> userDataUseCaseProvider;

  private final Provider<UpdateUserDataUseCase> updateUserDataUseCaseProvider;

  private final Provider<GetDeleteAccountInfoUseCase> deleteAccountInfoUseCaseProvider;

  private final Provider<MainNavigationDispatcher> navigationDispatcherProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  /**
   * Stores the providers only; no value is requested until get.
   */
  public AccountViewModel_Factory(Provider<GetUserDataUseCase> userDataUseCaseProvider, Provider<UpdateUserDataUseCase> updateUserDataUseCaseProvider, Provider<GetDeleteAccountInfoUseCase> deleteAccountInfoUseCaseProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    this.userDataUseCaseProvider = userDataUseCaseProvider;
    this.updateUserDataUseCaseProvider = updateUserDataUseCaseProvider;
    this.deleteAccountInfoUseCaseProvider = deleteAccountInfoUseCaseProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
  }

  @Override
  public final AccountViewModel get() {
    // Evaluates the providers left to right: user data, update, delete-account info, navigation
    // dispatcher, error details. If any provider throws, no view model is built.
    return newInstance(userDataUseCaseProvider.get(), updateUserDataUseCaseProvider.get(), deleteAccountInfoUseCaseProvider.get(), navigationDispatcherProvider.get(), errorDetailsProviderProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same five providers in the same order.
   */
  public static AccountViewModel_Factory create(Provider<GetUserDataUseCase> userDataUseCaseProvider, Provider<UpdateUserDataUseCase> updateUserDataUseCaseProvider, Provider<GetDeleteAccountInfoUseCase> deleteAccountInfoUseCaseProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    return new AccountViewModel_Factory(userDataUseCaseProvider, updateUserDataUseCaseProvider, deleteAccountInfoUseCaseProvider, navigationDispatcherProvider, errorDetailsProviderProvider);
  }

  /**
   * Constructs the view model straight from already resolved values, skipping the providers and
   * passing the five values through in the order given.
   */
  public static AccountViewModel newInstance(GetUserDataUseCase userDataUseCase, UpdateUserDataUseCase updateUserDataUseCase, GetDeleteAccountInfoUseCase deleteAccountInfoUseCase, MainNavigationDispatcher navigationDispatcher, ErrorDetailsProvider errorDetailsProvider) {
    return new AccountViewModel(userDataUseCase, updateUserDataUseCase, deleteAccountInfoUseCase, navigationDispatcher, errorDetailsProvider);
  }
}
