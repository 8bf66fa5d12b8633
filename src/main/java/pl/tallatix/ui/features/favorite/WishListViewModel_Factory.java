/*
 * Builds WishListViewModel for Dagger from eighteen providers. The constructor or create stores
 * them. Each get call invokes every provider once, in field order, and hands the instances to
 * newInstance, which calls the view model constructor. Nothing is cached, so each get yields a new
 * view model and calls all providers again. The same argument order runs through the fields, the
 * constructor, create, get and newInstance, and it must match the view model constructor.
 */
package pl.tallatix.ui.features.favorite;

import dagger.internal.DaggerGenerated;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import pl.tallatix.ui.analytics.WAKAnalytics;
import pl.tallatix.domain.features.offer.configurator.check.CheckOfferPriceUseCase;
import pl.tallatix.domain.features.favorites.ShareWishListUseCase;
import pl.tallatix.domain.features.favorites.GetFavoritesUseCase;
import pl.tallatix.domain.features.favorites.GetFavoritesCountUseCase;
import pl.tallatix.domain.features.favorites.GetClipBoardIdUseCase;
import pl.tallatix.domain.features.favorites.DeleteWishListUseCase;
import pl.tallatix.domain.features.favorites.DeleteOfferFromFavoritesUseCase;
import pl.tallatix.domain.features.favorites.AddOfferToFavoritesUseCase;
import pl.tallatix.domain.features.client.login.SaveLoginCallBackScreenUseCase;
import pl.tallatix.domain.features.client.login.GetRegisterUrlUseCase;
import pl.tallatix.domain.features.client.login.GetLoginUrlUseCase;
import pl.tallatix.domain.features.client.login.ClearChallengeCodeUseCase;
import pl.tallatix.domain.features.client.login.CheckIfLoggedUseCase;
import pl.tallatix.domain.features.client.login.CheckAuthCodeUseCase;
import javax.inject.Provider;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import androidx.lifecycle.SavedStateHandle;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WishListViewModel_Factory implements Factory<WishListViewModel> {
  /**
   * Position one; the SavedStateHandle is fetched only when get runs, not when the factory is
   * built.
   */
  private final Provider<SavedStateHandle> stateProvider;

  /**
   * Position two, ahead of the error mapper and all the use cases.
   */
  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  /**
   * Position three: a provider of ErrorDetailsProvider, imported from the
   * arch.domain.errors.mapper package rather than the app's domain packages.
   */
  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  /**
   * Positions four to ten hold the seven use cases from the favorites package, starting with this
   * one.
   */
  private final Provider<GetFavoritesUseCase> getFavoritesUseCaseProvider;

  /**
   * Position five, directly after GetFavoritesUseCase.
   */
  private final Provider<GetFavoritesCountUseCase> getFavoritesCountUseCaseProvider;

  private final Provider<DeleteOfferFromFavoritesUseCase> deleteOfferFromFavoritesUseCaseProvider;

  /**
   * Position seven, after the single-offer deletion in position six.
   */
  private final Provider<DeleteWishListUseCase> deleteWishListUseCaseProvider;

  /**
   * Position eight; it is the only adding use case and comes after both deletions.
   */
  private final Provider<AddOfferToFavoritesUseCase> addOfferToFavoritesUseCaseProvider;

  /**
   * Position nine, followed by the sharing use case that closes the favorites group.
   */
  private final Provider<GetClipBoardIdUseCase> getClipBoardIdUseCaseProvider;

  /**
   * Position ten, the last of the favorites group.
   */
  private final Provider<ShareWishListUseCase> shareWishListUseCaseProvider;

  /**
   * Positions eleven to sixteen hold the six use cases from the client.login package, starting
   * here.
   */
  private final Provider<CheckIfLoggedUseCase> checkIfLoggedUseCaseProvider;

  /**
   * Position twelve, right after the logged-in check.
   */
  private final Provider<CheckAuthCodeUseCase> checkAuthCodeUseCaseProvider;

  /**
   * Positions thirteen and fourteen hold the login URL and register URL use cases, in that order.
   */
  private final Provider<GetLoginUrlUseCase> getLoginUrlUseCaseProvider;

  private final Provider<GetRegisterUrlUseCase> getRegisterUrlUseCaseProvider;

  /**
   * Position fifteen, just before the callback-screen use case that ends the login group.
   */
  private final Provider<ClearChallengeCodeUseCase> clearChallengeCodeUseCaseProvider;

  /**
   * Position sixteen, the last of the login group.
   */
  private final Provider<SaveLoginCallBackScreenUseCase> saveLoginCallBackScreenUseCaseProvider;

  /**
   * Typed CheckOfferPriceUseCase and imported from the offer configurator package; passed in
   * position seventeen.
   */
  private final Provider<CheckOfferPriceUseCase> checkRoomOfferPriceUseCaseProvider;

  /**
   * Holds a WAKAnalytics provider; passed last, in position eighteen.
   */
  private final Provider<WAKAnalytics> firebaseAnalyticsProvider;

  /**
   * Stores the providers without calling any of them, so building the factory creates no
   * dependencies.
   */
  public WishListViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<GetFavoritesUseCase> getFavoritesUseCaseProvider, Provider<GetFavoritesCountUseCase> getFavoritesCountUseCaseProvider, Provider<DeleteOfferFromFavoritesUseCase> deleteOfferFromFavoritesUseCaseProvider, Provider<DeleteWishListUseCase> deleteWishListUseCaseProvider, Provider<AddOfferToFavoritesUseCase> addOfferToFavoritesUseCaseProvider, Provider<GetClipBoardIdUseCase> getClipBoardIdUseCaseProvider, Provider<ShareWishListUseCase> shareWishListUseCaseProvider, Provider<CheckIfLoggedUseCase> checkIfLoggedUseCaseProvider, Provider<CheckAuthCodeUseCase> checkAuthCodeUseCaseProvider, Provider<GetLoginUrlUseCase> getLoginUrlUseCaseProvider, Provider<GetRegisterUrlUseCase> getRegisterUrlUseCaseProvider, Provider<ClearChallengeCodeUseCase> clearChallengeCodeUseCaseProvider, Provider<SaveLoginCallBackScreenUseCase> saveLoginCallBackScreenUseCaseProvider, Provider<CheckOfferPriceUseCase> checkRoomOfferPriceUseCaseProvider, Provider<WAKAnalytics> firebaseAnalyticsProvider) {
    this.stateProvider = stateProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
    this.getFavoritesUseCaseProvider = getFavoritesUseCaseProvider;
    this.getFavoritesCountUseCaseProvider = getFavoritesCountUseCaseProvider;
    this.deleteOfferFromFavoritesUseCaseProvider = deleteOfferFromFavoritesUseCaseProvider;
    this.deleteWishListUseCaseProvider = deleteWishListUseCaseProvider;
    this.addOfferToFavoritesUseCaseProvider = addOfferToFavoritesUseCaseProvider;
    this.getClipBoardIdUseCaseProvider = getClipBoardIdUseCaseProvider;
    this.shareWishListUseCaseProvider = shareWishListUseCaseProvider;
    this.checkIfLoggedUseCaseProvider = checkIfLoggedUseCaseProvider;
    this.checkAuthCodeUseCaseProvider = checkAuthCodeUseCaseProvider;
    this.getLoginUrlUseCaseProvider = getLoginUrlUseCaseProvider;
    this.getRegisterUrlUseCaseProvider = getRegisterUrlUseCaseProvider;
    this.clearChallengeCodeUseCaseProvider = clearChallengeCodeUseCaseProvider;
    this.saveLoginCallBackScreenUseCaseProvider = saveLoginCallBackScreenUseCaseProvider;
    this.checkRoomOfferPriceUseCaseProvider = checkRoomOfferPriceUseCaseProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public final WishListViewModel get() {
    // Each provider is called once per view model, with arguments evaluated left to right, so an
    // exception from any provider stops the build before the constructor runs.
    return newInstance(stateProvider.get(), mainNavigationDispatcherProvider.get(), errorDetailsProviderProvider.get(), getFavoritesUseCaseProvider.get(), getFavoritesCountUseCaseProvider.get(), deleteOfferFromFavoritesUseCaseProvider.get(), deleteWishListUseCaseProvider.get(), addOfferToFavoritesUseCaseProvider.get(), getClipBoardIdUseCaseProvider.get(), shareWishListUseCaseProvider.get(), checkIfLoggedUseCaseProvider.get(), checkAuthCodeUseCaseProvider.get(), getLoginUrlUseCaseProvider.get(), getRegisterUrlUseCaseProvider.get(), clearChallengeCodeUseCaseProvider.get(), saveLoginCallBackScreenUseCaseProvider.get(), checkRoomOfferPriceUseCaseProvider.get(), firebaseAnalyticsProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same eighteen-provider signature and order.
   */
  public static WishListViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<GetFavoritesUseCase> getFavoritesUseCaseProvider, Provider<GetFavoritesCountUseCase> getFavoritesCountUseCaseProvider, Provider<DeleteOfferFromFavoritesUseCase> deleteOfferFromFavoritesUseCaseProvider, Provider<DeleteWishListUseCase> deleteWishListUseCaseProvider, Provider<AddOfferToFavoritesUseCase> addOfferToFavoritesUseCaseProvider, Provider<GetClipBoardIdUseCase> getClipBoardIdUseCaseProvider, Provider<ShareWishListUseCase> shareWishListUseCaseProvider, Provider<CheckIfLoggedUseCase> checkIfLoggedUseCaseProvider, Provider<CheckAuthCodeUseCase> checkAuthCodeUseCaseProvider, Provider<GetLoginUrlUseCase> getLoginUrlUseCaseProvider, Provider<GetRegisterUrlUseCase> getRegisterUrlUseCaseProvider, Provider<ClearChallengeCodeUseCase> clearChallengeCodeUseCaseProvider, Provider<SaveLoginCallBackScreenUseCase> saveLoginCallBackScreenUseCaseProvider, Provider<CheckOfferPriceUseCase> checkRoomOfferPriceUseCaseProvider, Provider<WAKAnalytics> firebaseAnalyticsProvider) {
    return new WishListViewModel_Factory(stateProvider, mainNavigationDispatcherProvider, errorDetailsProviderProvider, getFavoritesUseCaseProvider, getFavoritesCountUseCaseProvider, deleteOfferFromFavoritesUseCaseProvider, deleteWishListUseCaseProvider, addOfferToFavoritesUseCaseProvider, getClipBoardIdUseCaseProvider, shareWishListUseCaseProvider, checkIfLoggedUseCaseProvider, checkAuthCodeUseCaseProvider, getLoginUrlUseCaseProvider, getRegisterUrlUseCaseProvider, clearChallengeCodeUseCaseProvider, saveLoginCallBackScreenUseCaseProvider, checkRoomOfferPriceUseCaseProvider, firebaseAnalyticsProvider);
  }

  /**
   * Takes ready instances, so a caller that already holds the dependencies can build the view
   * model without providers; its order matches the constructor it calls.
   */
  public static WishListViewModel newInstance(SavedStateHandle state, MainNavigationDispatcher mainNavigationDispatcher, ErrorDetailsProvider errorDetailsProvider, GetFavoritesUseCase getFavoritesUseCase, GetFavoritesCountUseCase getFavoritesCountUseCase, DeleteOfferFromFavoritesUseCase deleteOfferFromFavoritesUseCase, DeleteWishListUseCase deleteWishListUseCase, AddOfferToFavoritesUseCase addOfferToFavoritesUseCase, GetClipBoardIdUseCase getClipBoardIdUseCase, ShareWishListUseCase shareWishListUseCase, CheckIfLoggedUseCase checkIfLoggedUseCase, CheckAuthCodeUseCase checkAuthCodeUseCase, GetLoginUrlUseCase getLoginUrlUseCase, GetRegisterUrlUseCase getRegisterUrlUseCase, ClearChallengeCodeUseCase clearChallengeCodeUseCase, SaveLoginCallBackScreenUseCase saveLoginCallBackScreenUseCase, CheckOfferPriceUseCase checkRoomOfferPriceUseCase, WAKAnalytics firebaseAnalytics) {
    return new WishListViewModel(state, mainNavigationDispatcher, errorDetailsProvider, getFavoritesUseCase, getFavoritesCountUseCase, deleteOfferFromFavoritesUseCase, deleteWishListUseCase, addOfferToFavoritesUseCase, getClipBoardIdUseCase, shareWishListUseCase, checkIfLoggedUseCase, checkAuthCodeUseCase, getLoginUrlUseCase, getRegisterUrlUseCase, clearChallengeCodeUseCase, saveLoginCallBackScreenUseCase, checkRoomOfferPriceUseCase, firebaseAnalytics);
  }
}
