/*
 * Implements the ViewBinding interface; getRoot throws a RuntimeException on each call instead of
 * returning a View.
 */
package pl.tallatix.ui.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
  @Override
  public View getRoot() {
    throw new RuntimeException("Stub!");
  }
}
