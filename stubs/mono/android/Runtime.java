// Stand-in for the Mono (Xamarin.Android) runtime, which with the app's managed code can't be had
// here. register binds each listed native method through JNI (monoruntime.c) to dispatch, which
// stands in for the managed override: it logs the call and, as an override calls its base, runs the
// superclass's Java method of the same name.
package mono.android;

import android.util.Log;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Runtime
{
	public static final String TAG = "monodroid";

	private static final StackWalker WALKER = StackWalker.getInstance (StackWalker.Option.RETAIN_CLASS_REFERENCE);

	/** For each registered class: its managed type, and each native method's handler. */
	private static final Map<Class<?>, String> managedTypes = new ConcurrentHashMap<> ();
	private static final Map<String, String> handlers = new ConcurrentHashMap<> ();

	static {
		System.load (System.getProperty ("mono.runtime.lib"));
	}

	/** Each entry of methods is "n_name:JNI signature:handler[:invoker]", ending in a newline. */
	public static void register (String managedType, Class<?> type, String methods)
	{
		managedTypes.put (type, managedType);
		for (String entry : methods.split ("\n")) {
			if (entry.isEmpty ())
				continue;
			String[] fields = entry.split (":", 4);
			bind (type, fields [0], fields [1], shape (fields [1]));
			handlers.put (type.getName () + "." + fields [0], fields [2]);
		}
	}

	/** The parameters of a JNI signature, each a reference (L) or its primitive letter: "(I[Ljava/lang/String;[I)V" gives "ILL". */
	static String shape (String signature)
	{
		String parameters = signature.substring (1, signature.indexOf (')'));
		return parameters.replaceAll ("L[^;]*;", "L").replaceAll ("\\[+.", "L");
	}

	/** Registers the trampoline of this shape as the native method; a name or signature that matches none throws. */
	private static native void bind (Class<?> type, String name, String signature, String shape);

	/** Called by each trampoline with the arguments of the native method that called it. */
	static void dispatch (Object self, Object[] args) throws Throwable
	{
		StackWalker.StackFrame caller = WALKER.walk (frames -> frames.skip (1).findFirst ()).get ();
		Class<?> type = caller.getDeclaringClass ();
		String name = caller.getMethodName ();
		Log.i (TAG, "invoke " + managedTypes.get (type) + " " + handlers.get (type.getName () + "." + name) + " " + Arrays.deepToString (args));

		String base = name.substring ("n_".length ());
		MethodType signature = caller.getMethodType ();
		if (hasBase (type.getSuperclass (), base, signature.parameterArray ()))
			MethodHandles.privateLookupIn (type, MethodHandles.lookup ())
				.findSpecial (type.getSuperclass (), base, signature, type)
				.bindTo (self)
				.invokeWithArguments (args);
	}

	private static boolean hasBase (Class<?> type, String name, Class<?>[] parameters)
	{
		for (Class<?> c = type; c != null; c = c.getSuperclass ()) {
			try {
				return !Modifier.isAbstract (c.getDeclaredMethod (name, parameters).getModifiers ());
			} catch (NoSuchMethodException e) {
				// not declared here: look further up
			}
		}
		return false;
	}
}
