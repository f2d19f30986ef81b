package com.velvelin.ads;

import androidx.annotation.NonNull;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A lifecycle aware set of {@link Target}.
 */
public final class LifecycleRequestSet implements LifecycleListener {
  /**
   * Keys are held weakly, so a target with no other strong reference drops out of the set by
   * itself. Adding the same target twice keeps only one entry.
   */
  public final Set<Target<?>> listeners = Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

  public void addListener(@NonNull Target<?> listener) {
    listeners.add(listener);
  }

  /**
   * Removes the given {@link Target} from the set of tracked listeners.
   */
  public void removeListener(@NonNull Target<?> listener) {
    listeners.remove(listener);
  }

  /**
   * Returns a copy of currently registered listeners.
   */
  @NonNull
  public List<Target<?>> getListeners() {
    return Util.getSnapshot(listeners);
  }

  @Override
  public void onDestroy() {
    // Each callback walks the result of getSnapshot rather than the live set. It reaches every
    // target tracked at that moment.
    for (Target<?> listener : Util.getSnapshot(listeners)) {
      listener.onDestroy();
    }
  }

  @Override
  public void onStart() {
    for (Target<?> listener : Util.getSnapshot(listeners)) {
      listener.onStart();
    }
  }

  @Override
  public void onStop() {
    for (Target<?> listener : Util.getSnapshot(listeners)) {
      listener.onStop();
    }
  }

  /**
   * Clears any currently registered listeners.
   */
  public void clearListeners() {
    listeners.clear();
  }
}
