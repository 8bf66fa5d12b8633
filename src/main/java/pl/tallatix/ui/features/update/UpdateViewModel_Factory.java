/*
 * Dagger factory that builds UpdateViewModel from three providers: the saved state handle, the
 * main navigation dispatcher and the error details provider. Each get() resolves all three
 * providers and constructs a new ViewModel, and newInstance lets callers that already hold the
 * values skip the providers.
 */
package pl.tallatix.ui.features.update;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import androidx.lifecycle.SavedStateHandle;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UpdateViewModel_Factory implements Factory<UpdateViewModel> {
   private final Provider<SavedStateHandle> stateProvider;
   private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;
   private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

   public UpdateViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
      this.stateProvider = stateProvider;
      this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
      this.errorDetailsProviderProvider = errorDetailsProviderProvider;
   }

   @Override
   public final UpdateViewModel get() {
      // The providers are queried in constructor-parameter order, and this class caches no
      // instance.
      return newInstance(stateProvider.get(), mainNavigationDispatcherProvider.get(), errorDetailsProviderProvider.get());
   }

   /**
    * This only stores the providers without calling them, so nothing is resolved until get().
    */
   public static UpdateViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
      return new UpdateViewModel_Factory(stateProvider, mainNavigationDispatcherProvider, errorDetailsProviderProvider);
   }

   public static UpdateViewModel newInstance(SavedStateHandle state, MainNavigationDispatcher mainNavigationDispatcher, ErrorDetailsProvider errorDetailsProvider) {
      return new UpdateViewModel(state, mainNavigationDispatcher, errorDetailsProvider);
   }
}
