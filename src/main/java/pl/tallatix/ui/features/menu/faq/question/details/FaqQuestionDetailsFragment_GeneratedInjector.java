package pl.tallatix.ui.features.menu.faq.question.details;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn
@OriginatingElement
public interface FaqQuestionDetailsFragment_GeneratedInjector {
  void inject();
}
