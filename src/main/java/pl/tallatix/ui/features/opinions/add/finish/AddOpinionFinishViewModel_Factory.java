/*
 * Builds AddOpinionFinishViewModel from three providers: saved state, navigation dispatcher and
 * error details. create() wires the providers once. Each get() resolves all three and passes them
 * through newInstance to the constructor, yielding a new view model per call.
 */
package pl.tallatix.ui.features.opinions.add.finish;

import androidx.lifecycle.SavedStateHandle;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AddOpinionFinishViewModel_Factory implements Factory<AddOpinionFinishViewModel> {
  /**
   * This provider supplies the SavedStateHandle that becomes the view model's state argument.
   */
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  public AddOpinionFinishViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    this.stateProvider = stateProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
  }

  @Override
  public final AddOpinionFinishViewModel get() {
    // All three providers are resolved on every call. One that throws stops construction.
    return newInstance(stateProvider.get(), mainNavigationDispatcherProvider.get(), errorDetailsProviderProvider.get());
  }

  public static AddOpinionFinishViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    return new AddOpinionFinishViewModel_Factory(stateProvider, mainNavigationDispatcherProvider, errorDetailsProviderProvider);
  }

  /**
   * Static, so the view model can also be built from values that are already resolved.
   */
  public static AddOpinionFinishViewModel newInstance(SavedStateHandle state, MainNavigationDispatcher mainNavigationDispatcher, ErrorDetailsProvider errorDetailsProvider) {
    return new AddOpinionFinishViewModel(state, mainNavigationDispatcher, errorDetailsProvider);
  }
}
