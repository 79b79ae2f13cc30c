package com.selrelio.host;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host stand-in: the phone's EGL reports one config that suits OpenGL ES 2.0, so libGDX's start goes on. */
@Implements(className = "com.google.android.gles_jni.EGLImpl", isInAndroidSdk = false)
public class ShadowEGLImpl {
	@Implementation
	protected boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) {
		count[0] = 1;
		return true;
	}
}
