/*
 * Dagger factory for OrderAddViewModel over four providers. The constructor and create only store
 * them. get queries them left to right on every call and hands the values to newInstance, which
 * builds a new view model each time.
 */
package pl.tallatix.ui.features.orders.addOrder;

import androidx.lifecycle.SavedStateHandle;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import pl.tallatix.domain.features.orders.GetOrdersUseCase;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderAddViewModel_Factory implements Factory<OrderAddViewModel> {
  /**
   * These are the same four types, in the same order, as the first four slots of
   * OrdersViewModel_Factory, though OrdersViewModel takes five more.
   */
  private final Provider<GetOrdersUseCase> ordersUseCaseProvider;

  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<MainNavigationDispatcher> navigationDispatcherProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  /**
   * Stores the providers unchecked; nothing is resolved until get runs.
   */
  public OrderAddViewModel_Factory(Provider<GetOrdersUseCase> ordersUseCaseProvider, Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    this.ordersUseCaseProvider = ordersUseCaseProvider;
    this.stateProvider = stateProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
  }

  @Override
  public final OrderAddViewModel get() {
    // The argument order must match newInstance and the OrderAddViewModel constructor: orders use
    // case, state, navigation, error details.
    return newInstance(ordersUseCaseProvider.get(), stateProvider.get(), navigationDispatcherProvider.get(), errorDetailsProviderProvider.get());
  }

  /**
   * Static alias for the constructor, with identical parameter order.
   */
  public static OrderAddViewModel_Factory create(Provider<GetOrdersUseCase> ordersUseCaseProvider, Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    return new OrderAddViewModel_Factory(ordersUseCaseProvider, stateProvider, navigationDispatcherProvider, errorDetailsProviderProvider);
  }

  /**
   * Accepts ready instances, letting callers build the view model without providers.
   */
  public static OrderAddViewModel newInstance(GetOrdersUseCase ordersUseCase, SavedStateHandle state, MainNavigationDispatcher navigationDispatcher, ErrorDetailsProvider errorDetailsProvider) {
    return new OrderAddViewModel(ordersUseCase, state, navigationDispatcher, errorDetailsProvider);
  }
}
