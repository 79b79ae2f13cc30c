package com.selrelio.host;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import org.lwjgl.egl.EGL;
import org.lwjgl.egl.EGL10;
import org.lwjgl.egl.EGL12;
import org.lwjgl.egl.EGL14;
import org.lwjgl.opengl.GL;
import org.lwjgl.system.JNI;
import org.lwjgl.system.MemoryUtil;

import com.badlogic.gdx.graphics.GL20;

/**
 * Host stand-in for the phone's GPU and render thread.
 * <ul>
 * <li>{@link #gl10()}: the GL10 that GLSurfaceView hands to the renderer; it answers the version string libGDX
 * reads in setupGL, and is also a do-nothing libGDX GL20 (ids handed out, shaders compile and link, frame buffers
 * complete) for tests that need no pixels or that run GL on another thread.</li>
 * <li>{@link #mesa(int, int)}: real OpenGL from Mesa's software renderer through EGL's surfaceless platform (no
 * display needed), driven by libGDX's own desktop GL20 over LWJGL. GL then runs only on the calling thread.</li>
 * </ul>
 */
public final class HostGL {
	private static final int EGL_PLATFORM_SURFACELESS_MESA = 0x31DD;

	private HostGL() {
	}

	public static javax.microedition.khronos.opengles.GL10 gl10() {
		final AtomicInteger ids = new AtomicInteger();
		return (javax.microedition.khronos.opengles.GL10) Proxy.newProxyInstance(HostGL.class.getClassLoader(),
				new Class<?>[] {javax.microedition.khronos.opengles.GL10.class, GL20.class}, (proxy, m, args) -> {
					String name = m.getName();
					if (name.equals("glGetString")) {
						return (Integer) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : "";
					}
					if (name.startsWith("glGen") || name.startsWith("glCreate")) {
						if (args != null && args.length == 2 && args[1] instanceof IntBuffer) {
							IntBuffer out = (IntBuffer) args[1];
							for (int i = 0; i < (Integer) args[0]; i++) {
								out.put(out.position() + i, ids.incrementAndGet());
							}
							return null;
						}
						return m.getReturnType() == int.class ? ids.incrementAndGet() : null;
					}
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						int pname = (Integer) args[1];
						((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
						return null;
					}
					if (name.equals("glCheckFramebufferStatus")) {
						return GL20.GL_FRAMEBUFFER_COMPLETE;
					}
					if (name.equals("hashCode")) {
						return System.identityHashCode(proxy);
					}
					if (name.equals("equals")) {
						return proxy == args[0];
					}
					Class<?> r = m.getReturnType();
					if (r == boolean.class) {
						return false;
					}
					if (r == int.class || r == long.class || r == float.class) {
						return r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : (Object) 0f;
					}
					return r == String.class ? "" : null;
				});
	}

	/** Makes a Mesa pbuffer context of the given size current on this thread and returns libGDX's GL20 over it. */
	public static GL20 mesa(int width, int height) throws Exception {
		long display = JNI.callPPP(EGL_PLATFORM_SURFACELESS_MESA, 0L, MemoryUtil.NULL,
				EGL.getCapabilities().eglGetPlatformDisplayEXT);
		int[] major = new int[1], minor = new int[1];
		if (!EGL10.eglInitialize(display, major, minor)) {
			throw new IllegalStateException("EGL: no surfaceless display");
		}
		EGL.createDisplayCapabilities(display, major[0], minor[0]);
		EGL12.eglBindAPI(EGL14.EGL_OPENGL_API);
		org.lwjgl.PointerBuffer configs = org.lwjgl.PointerBuffer.allocateDirect(1);
		int[] count = new int[1];
		EGL10.eglChooseConfig(display, new int[] {EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL12.EGL_RENDERABLE_TYPE,
				EGL14.EGL_OPENGL_BIT, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
				EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_NONE}, configs, count);
		long surface = EGL10.eglCreatePbufferSurface(display, configs.get(0),
				new int[] {EGL10.EGL_WIDTH, width, EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE});
		long context = EGL10.eglCreateContext(display, configs.get(0), EGL10.EGL_NO_CONTEXT, (int[]) null);
		if (!EGL10.eglMakeCurrent(display, surface, surface, context)) {
			throw new IllegalStateException("EGL: context not made current");
		}
		GL.createCapabilities();
		Constructor<?> c = Class.forName("com.badlogic.gdx.backends.lwjgl3.Lwjgl3GL20").getDeclaredConstructor();
		c.setAccessible(true);
		return (GL20) c.newInstance();
	}
}
