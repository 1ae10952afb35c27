// Stand-in for the Reflection helper library, written from this project's call sites: calls methods by name on the
// object in Target, with one argument given as a String plus its type name ("java.lang.String", "java.lang.boolean").
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class Reflection {
    public Object Target;

    public Object GetContext(BA ba) {
        return ba.context != null ? ba.context : BA.applicationContext;
    }

    public Object RunMethod(String method) throws Exception {
        return invoke(method, new Class<?>[0], new Object[0]);
    }

    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> t;
        Object value;
        switch (type) {
            case "java.lang.boolean":
                t = boolean.class;
                value = Boolean.parseBoolean(arg);
                break;
            case "java.lang.String":
                t = String.class;
                value = arg;
                break;
            // Only these two type names are accepted in this stub, and any other throws, while the
            // Reflection library also maps further primitive names such as java.lang.int.
            default:
                throw new IllegalArgumentException("Unsupported argument type: " + type);
        }
        return invoke(method, new Class<?>[]{t}, new Object[]{value});
    }

    private Object invoke(String name, Class<?>[] types, Object[] args) throws Exception {
        Method m = null;
        for (Class<?> c = Target.getClass(); c != null && m == null; c = c.getSuperclass()) {
            try {
                m = c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException ignored) {
            }
        }
        if (m == null) m = Target.getClass().getMethod(name, types);
        if (!Modifier.isPublic(m.getModifiers()) || !Modifier.isPublic(m.getDeclaringClass().getModifiers()))
            m.setAccessible(true);
        try {
            return m.invoke(Target, args);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof Error) throw (Error) c;
            throw c instanceof Exception ? (Exception) c : e;
        }
    }
}
