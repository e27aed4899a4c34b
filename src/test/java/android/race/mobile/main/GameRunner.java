/*
 * A Robolectric runner that changes one thing: the sandbox class loader also loads
 * javax.microedition.lcdui classes.
 */
package android.race.mobile.main;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads javax.* classes in its sandbox, so the game's own javax.microedition.lcdui.Graphics would link
 * to the plain android classes of the class path; this runner makes the sandbox load javax.microedition.lcdui too.
 */
public class GameRunner extends RobolectricTestRunner {
	public GameRunner(Class<?> c) throws InitializationError {
		super(c);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod m) {
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(m));
		// Every setting of the default configuration is passed on unchanged; only shouldAcquire is
		// overridden.
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
				b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
				b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
			@Override
			public boolean shouldAcquire(String name) {
				// The prefix is checked first, so these classes are acquired even though the
				// default rule turns javax classes away.
				return name.startsWith("javax.microedition.lcdui.") || super.shouldAcquire(name);
			}
		};
	}
}
