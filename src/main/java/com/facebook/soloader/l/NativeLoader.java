/*
 * Holds one process-wide NativeLoaderDelegate that loadLibrary forwards to. init must be called
 * once before any load: a second init throws, and a load before init throws with a hint to use
 * SystemDelegate.
 */
package com.facebook.soloader.l;

public class NativeLoader {

  public static NativeLoaderDelegate delegate;

  public static synchronized void init(NativeLoaderDelegate delegate) {
    if (NativeLoader.delegate != null) {
      throw new IllegalStateException("Cannot re-initialize NativeLoader.");
    }
    NativeLoader.delegate = delegate;
  }

  public static synchronized boolean isInitialized() {
    return delegate != null;
  }

  public static boolean loadLibrary(final String shortName) {
    final NativeLoaderDelegate currentDelegate;
    synchronized (NativeLoader.class) {
      if (delegate == null) {
        throw new IllegalStateException(
            "NativeLoader has not been initialized.  To use standard native library loading, call "
                + "NativeLoader.init(new SystemDelegate()).");
      }
      // The delegate is read under the class lock but called outside it, so a slow library load
      // does not block other threads calling init or isInitialized.
      currentDelegate = delegate;
    }
    return currentDelegate.loadLibrary(shortName);
  }
}
