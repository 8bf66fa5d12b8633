package pl.tallatix.ui.features.menu.other;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OtherViewModel_Factory implements Factory<OtherViewModel> {
  @Override
  public OtherViewModel get() {
    throw null;
  }
}
