/*
 * Groups two Dagger modules for OrderAddViewModel and records that view model as their originating
 * class.
 */
package pl.tallatix.ui.features.orders.addOrder;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * The unqualified OrderAddViewModel.class resolves in this package, so moving the view model to
 * another package breaks this reference.
 */
@OriginatingElement(
    topLevelClass = OrderAddViewModel.class
)
public final class OrderAddViewModel_HiltModules {
  /**
   * BindsModule lives in ViewModelComponent and KeyModule in ActivityRetainedComponent. Both bodies
   * declare no bindings.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
