/*
 * Strategy that NativeLoader calls to load a native library by its short name.
 */
package com.facebook.soloader.l;

public interface NativeLoaderDelegate {
  public boolean loadLibrary(String shortName);
}
