package pl.tallatix.ui.features.menu.faq.form;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn
@OriginatingElement
public interface FaqFormFragment_GeneratedInjector {
  void getDropDownLabels();
}
