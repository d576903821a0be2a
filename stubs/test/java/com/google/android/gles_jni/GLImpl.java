/*
 * Test stand-in for Android's GLImpl, whose own needs native code that Robolectric lacks. The
 * EGL constants create one; the GL calls go to the GL stand-in instead.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
