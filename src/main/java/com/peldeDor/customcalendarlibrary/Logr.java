package com.peldeDor.customcalendarlibrary;

/**
 * Debug logging hooks. Both overloads discard their arguments and print nothing.
 */
final class Logr {
  public static void d(String message) {
    // do nothing.
  }

  public static void d(String message, Object... args) {
    // do nothing.
  }
}
