/*
 * Loads libraries through System.loadLibrary and returns true, since a failure throws instead.
 */
package com.facebook.soloader.l;

public class SystemDelegate implements NativeLoaderDelegate {

  @Override
  public boolean loadLibrary(String shortName) {
    System.loadLibrary(shortName);
    return true;
  }
}
