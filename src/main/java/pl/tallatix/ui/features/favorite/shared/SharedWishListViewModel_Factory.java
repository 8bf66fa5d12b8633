/*
 * Builds SharedWishListViewModel for Dagger. Five providers are stored at construction. Each get
 * call resolves them in field order and passes the results through newInstance to the view model
 * constructor. No instance is kept, so every get returns a new view model.
 */
package pl.tallatix.ui.features.favorite.shared;

import dagger.internal.DaggerGenerated;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import pl.tallatix.domain.features.offer.configurator.check.CheckOfferPriceUseCase;
import pl.tallatix.domain.features.favorites.GetSharedWishListUseCase;
import javax.inject.Provider;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import androidx.lifecycle.SavedStateHandle;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedWishListViewModel_Factory implements Factory<SharedWishListViewModel> {
  /**
   * Position one; resolved on each get call, not when the factory is built.
   */
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  /**
   * Position three, a provider of ErrorDetailsProvider from the architecture library's error
   * mapper package.
   */
  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  private final Provider<GetSharedWishListUseCase> getSharedWishListUseCaseProvider;

  /**
   * Typed CheckOfferPriceUseCase; passed fifth and last.
   */
  private final Provider<CheckOfferPriceUseCase> checkRoomOfferPriceUseCaseProvider;

  /**
   * Only stores the providers; no dependency is created until get runs.
   */
  public SharedWishListViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<GetSharedWishListUseCase> getSharedWishListUseCaseProvider, Provider<CheckOfferPriceUseCase> checkRoomOfferPriceUseCaseProvider) {
    this.stateProvider = stateProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
    this.getSharedWishListUseCaseProvider = getSharedWishListUseCaseProvider;
    this.checkRoomOfferPriceUseCaseProvider = checkRoomOfferPriceUseCaseProvider;
  }

  @Override
  public final SharedWishListViewModel get() {
    // Arguments are evaluated left to right, so an exception from one provider stops the later
    // providers and the constructor.
    return newInstance(stateProvider.get(), mainNavigationDispatcherProvider.get(), errorDetailsProviderProvider.get(), getSharedWishListUseCaseProvider.get(), checkRoomOfferPriceUseCaseProvider.get());
  }

  /**
   * Static form of the constructor, taking the same five providers in the same order.
   */
  public static SharedWishListViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<GetSharedWishListUseCase> getSharedWishListUseCaseProvider, Provider<CheckOfferPriceUseCase> checkRoomOfferPriceUseCaseProvider) {
    return new SharedWishListViewModel_Factory(stateProvider, mainNavigationDispatcherProvider, errorDetailsProviderProvider, getSharedWishListUseCaseProvider, checkRoomOfferPriceUseCaseProvider);
  }

  /**
   * Builds from ready instances; keep its order aligned with the view model constructor it calls.
   */
  public static SharedWishListViewModel newInstance(SavedStateHandle state, MainNavigationDispatcher mainNavigationDispatcher, ErrorDetailsProvider errorDetailsProvider, GetSharedWishListUseCase getSharedWishListUseCase, CheckOfferPriceUseCase checkRoomOfferPriceUseCase) {
    return new SharedWishListViewModel(state, mainNavigationDispatcher, errorDetailsProvider, getSharedWishListUseCase, checkRoomOfferPriceUseCase);
  }
}
