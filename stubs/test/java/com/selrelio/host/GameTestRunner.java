package com.selrelio.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Host stand-in (Robolectric is the phone): a test runner that also loads Android's EGL/GLES Java classes
 * (javax.microedition.khronos.*, com.google.android.gles_jni.*) into the sandbox and instruments them, so that
 * libGDX's AndroidGraphics can call EGLContext.getEGL(); and keeps LWJGL (the real GPU, see HostGL) out of the
 * sandbox, since a JNI library binds to one class loader. Tied to Robolectric 4.18.1's InstrumentationConfiguration.
 */
public class GameTestRunner extends RobolectricTestRunner {
	private static final String KHRONOS = "javax.microedition.khronos.";

	public GameTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.addInstrumentedPackage(KHRONOS).addInstrumentedPackage("com.google.android.gles_jni.")
				.doNotAcquirePackage("org.lwjgl.");
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
				b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
				b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
			@Override
			public boolean shouldAcquire(String name) {
				return name.startsWith(KHRONOS) || super.shouldAcquire(name);
			}
		};
	}
}
