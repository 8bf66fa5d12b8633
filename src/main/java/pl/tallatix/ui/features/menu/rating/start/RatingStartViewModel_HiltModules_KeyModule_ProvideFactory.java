/*
 * Supplies a constant string equal to RatingStartViewModel's fully qualified class name. Every get
 * call returns that same literal, and nothing else in the class holds state.
 */
package pl.tallatix.ui.features.menu.rating.start;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RatingStartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public final String get() {
    return "pl.tallatix.ui.features.menu.rating.start.RatingStartViewModel";
  }

  public static final class InstanceHolder {
  }
}
