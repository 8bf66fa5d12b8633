/*
 * Dagger factory that builds OrdersViewModel from nine providers of use cases and shared services.
 * The constructor and create only store the providers. Each get call resolves all nine, left to
 * right, and passes the results to newInstance, which calls the view model's constructor with each
 * argument in the same position. Every get call therefore yields a new view model.
 */
package pl.tallatix.ui.features.orders;

import androidx.lifecycle.SavedStateHandle;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import pl.tallatix.domain.features.favorites.GetFavoritesCountUseCase;
import pl.tallatix.domain.features.orders.GetOrdersUseCase;
import pl.tallatix.domain.features.orders.offline.DeleteFilesForOrderUseCase;
import pl.tallatix.domain.features.orders.offline.DownloadAllFilesForOrderUseCase;
import pl.tallatix.domain.features.orders.offline.GetOrderOfflineMetadataUseCase;
import pl.tallatix.ui.analytics.WAKAnalytics;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrdersViewModel_Factory implements Factory<OrdersViewModel> {
  /**
   * Slot 1 of 9; each field below keeps the position its value takes in get, create, newInstance
   * and the OrdersViewModel constructor.
   */
  private final Provider<GetOrdersUseCase> ordersUseCaseProvider;

  /**
   * The state handle sits in slot 2 here, while OrderDetailsViewModel_Factory places it in slot
   * 20; each factory follows its own view model's constructor.
   */
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<MainNavigationDispatcher> navigationDispatcherProvider;

  /**
   * Provider appears twice in the name because the injected type is itself ErrorDetailsProvider;
   * get yields that object.
   */
  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  private final Provider<DownloadAllFilesForOrderUseCase> downloadAllFilesUseCaseProvider;

  private final Provider<GetOrderOfflineMetadataUseCase> offlineMetadataUseCaseProvider;

  private final Provider<DeleteFilesForOrderUseCase> deleteFilesUseCaseProvider;

  private final Provider<WAKAnalytics> analyticsProvider;

  private final Provider<GetFavoritesCountUseCase> getFavoritesCountUseCaseProvider;

  /**
   * Assigns the providers without calling or null-checking them, so a null provider surfaces only
   * as a NullPointerException in get.
   */
  public OrdersViewModel_Factory(Provider<GetOrdersUseCase> ordersUseCaseProvider, Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<DownloadAllFilesForOrderUseCase> downloadAllFilesUseCaseProvider, Provider<GetOrderOfflineMetadataUseCase> offlineMetadataUseCaseProvider, Provider<DeleteFilesForOrderUseCase> deleteFilesUseCaseProvider, Provider<WAKAnalytics> analyticsProvider, Provider<GetFavoritesCountUseCase> getFavoritesCountUseCaseProvider) {
    this.ordersUseCaseProvider = ordersUseCaseProvider;
    this.stateProvider = stateProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
    this.downloadAllFilesUseCaseProvider = downloadAllFilesUseCaseProvider;
    this.offlineMetadataUseCaseProvider = offlineMetadataUseCaseProvider;
    this.deleteFilesUseCaseProvider = deleteFilesUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.getFavoritesCountUseCaseProvider = getFavoritesCountUseCaseProvider;
  }

  @Override
  public final OrdersViewModel get() {
    // Example: with the order kept, slot 2 receives stateProvider.get() and slot 9 receives
    // getFavoritesCountUseCaseProvider.get(). Moving a call changes which argument the constructor
    // sees, and the compiler catches this only when the two types are not assignable to each
    // other.
    return newInstance(ordersUseCaseProvider.get(), stateProvider.get(), navigationDispatcherProvider.get(), errorDetailsProviderProvider.get(), downloadAllFilesUseCaseProvider.get(), offlineMetadataUseCaseProvider.get(), deleteFilesUseCaseProvider.get(), analyticsProvider.get(), getFavoritesCountUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same nine providers in the same order.
   */
  public static OrdersViewModel_Factory create(Provider<GetOrdersUseCase> ordersUseCaseProvider, Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<DownloadAllFilesForOrderUseCase> downloadAllFilesUseCaseProvider, Provider<GetOrderOfflineMetadataUseCase> offlineMetadataUseCaseProvider, Provider<DeleteFilesForOrderUseCase> deleteFilesUseCaseProvider, Provider<WAKAnalytics> analyticsProvider, Provider<GetFavoritesCountUseCase> getFavoritesCountUseCaseProvider) {
    return new OrdersViewModel_Factory(ordersUseCaseProvider, stateProvider, navigationDispatcherProvider, errorDetailsProviderProvider, downloadAllFilesUseCaseProvider, offlineMetadataUseCaseProvider, deleteFilesUseCaseProvider, analyticsProvider, getFavoritesCountUseCaseProvider);
  }

  /**
   * Bypasses the providers, so code that holds ready instances can build the view model directly.
   */
  public static OrdersViewModel newInstance(GetOrdersUseCase ordersUseCase, SavedStateHandle state, MainNavigationDispatcher navigationDispatcher, ErrorDetailsProvider errorDetailsProvider, DownloadAllFilesForOrderUseCase downloadAllFilesUseCase, GetOrderOfflineMetadataUseCase offlineMetadataUseCase, DeleteFilesForOrderUseCase deleteFilesUseCase, WAKAnalytics analytics, GetFavoritesCountUseCase getFavoritesCountUseCase) {
    return new OrdersViewModel(ordersUseCase, state, navigationDispatcher, errorDetailsProvider, downloadAllFilesUseCase, offlineMetadataUseCase, deleteFilesUseCase, analytics, getFavoritesCountUseCase);
  }
}
