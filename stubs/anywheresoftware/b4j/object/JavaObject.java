// Stand-in for the JavaObject library: calls a method of the wrapped object by name.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** Calls the public method of that name whose parameters take the arguments; boxed arguments match primitive parameters. */
	public Object RunMethod(String methodName, Object[] args) throws Exception {
		for (Method m : getObject().getClass().getMethods()) {
			if (m.getName().equals(methodName) && accepts(m.getParameterTypes(), args))
				return m.invoke(getObject(), args);
		}
		throw new NoSuchMethodException(methodName);
	}

	private static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i].isPrimitive() ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(types[i], 1), 0).getClass() : types[i];
			if (args[i] != null && !t.isInstance(args[i]))
				return false;
		}
		return true;
	}
}
