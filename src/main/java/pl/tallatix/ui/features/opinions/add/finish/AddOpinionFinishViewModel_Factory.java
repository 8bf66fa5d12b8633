package pl.tallatix.ui.features.opinions.add.finish;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No qualifier or scope values are recorded, so the binding is unqualified and unscoped.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AddOpinionFinishViewModel_Factory implements Factory<AddOpinionFinishViewModel> {
  @Override
  public final AddOpinionFinishViewModel get() {
    throw null;
  }
}
