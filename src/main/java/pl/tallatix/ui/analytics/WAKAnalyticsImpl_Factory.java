package pl.tallatix.ui.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WAKAnalyticsImpl_Factory implements Factory<WAKAnalyticsImpl> {
  @Override
  public final WAKAnalyticsImpl get() {
    throw null;
  }
}
