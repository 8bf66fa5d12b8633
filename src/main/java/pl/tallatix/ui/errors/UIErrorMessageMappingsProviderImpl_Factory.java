/*
 * Dagger factory for UIErrorMessageMappingsProviderImpl, which needs no dependencies. get calls
 * its no-argument constructor each time, so every call returns a new object.
 */
package pl.tallatix.ui.errors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UIErrorMessageMappingsProviderImpl_Factory implements Factory<UIErrorMessageMappingsProviderImpl> {
  @Override
  public final UIErrorMessageMappingsProviderImpl get() {
    return new UIErrorMessageMappingsProviderImpl();
  }

  public static final class InstanceHolder {
  }
}
