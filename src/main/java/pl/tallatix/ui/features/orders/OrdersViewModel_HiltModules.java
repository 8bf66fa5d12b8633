package pl.tallatix.ui.features.orders;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = OrdersViewModel.class
)
public final class OrdersViewModel_HiltModules {
  /**
   * BindsModule lives in ViewModelComponent and KeyModule in SingletonComponent. Both bodies
   * declare no bindings.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
