/*
 * Listener that injects the owning activity the first time its context becomes available; it
 * checks and sets the injected flag first, so later callbacks do nothing.
 */
package pl.tallatix.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MainActivity$1 implements OnContextAvailableListener {
  public final Hilt_MainActivity activity;

  public Hilt_MainActivity$1(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!activity.injected) {
      activity.injected = true;
      ((MainActivity_GeneratedInjector) activity.generatedComponent()).injectMainActivity((MainActivity) activity);
    }
  }
}
