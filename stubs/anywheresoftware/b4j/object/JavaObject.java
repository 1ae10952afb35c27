// Stand-in for the JavaObject reflection wrapper, written from this project's call sites: wraps any object (or a
// Class for static access) and calls its methods, constructors and fields by name; CreateEvent builds an interface
// proxy whose calls are raised as "<event>_event(methodName, args)" through a BA.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Only part of the runtime's JavaObject is here: it also has SetField, GetFieldJO, InitializeArray
 * and CreateEventFromUI, which this stub lacks.
 */
public class JavaObject extends AbsObjectWrapper<Object> {

    private static Class<?> load(String className) throws ClassNotFoundException {
        return Class.forName(className, true, JavaObject.class.getClassLoader());
    }

    /** The running Activity of the BA (also for process/class BAs), else the Service of a service BA, else the app. */
    public JavaObject InitializeContext(BA ba) {
        Object ctx = ba.service;
        if (ctx == null) ctx = ba.getActivity();
        if (ctx == null && ba.processBA != null) ctx = ba.processBA.service;
        if (ctx == null) ctx = BA.applicationContext;
        setObject(ctx);
        return this;
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(load(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] params) throws Exception {
        Object[] args = params == null ? new Object[0] : params;
        Constructor<?> best = null;
        int bestScore = -1;
        for (Constructor<?> c : load(className).getConstructors()) {
            int s = score(c.getParameterTypes(), args);
            if (s > bestScore) {
                best = c;
                bestScore = s;
            }
        }
        if (best == null) throw new NoSuchMethodException(className + ".<init> for " + args.length + " argument(s)");
        try {
            setObject(best.newInstance(convert(best.getParameterTypes(), args)));
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
        return this;
    }

    public Object RunMethod(String method, Object[] params) throws Exception {
        Object target = getObject();
        boolean isStatic = target instanceof Class;
        Class<?> cls = isStatic ? (Class<?>) target : target.getClass();
        Object[] args = params == null ? new Object[0] : params;
        Method m = findMethod(cls, method, args, isStatic);
        try {
            return m.invoke(isStatic ? null : target, convert(m.getParameterTypes(), args));
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
    }

    public JavaObject RunMethodJO(String method, Object[] params) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(method, params));
        return jo;
    }

    public Object GetField(String field) throws Exception {
        Object target = getObject();
        boolean isStatic = target instanceof Class;
        Class<?> cls = isStatic ? (Class<?>) target : target.getClass();
        Field f;
        try {
            f = cls.getField(field);
        } catch (NoSuchFieldException e) {
            f = null;
            for (Class<?> c = cls; c != null && f == null; c = c.getSuperclass()) {
                try {
                    f = c.getDeclaredField(field);
                    f.setAccessible(true);
                } catch (NoSuchFieldException ignored) {
                }
            }
            if (f == null) throw e;
        }
        return f.get(isStatic ? null : target);
    }

    public Object CreateEvent(BA ba, String interfaceName, String eventName, Object defaultReturn) throws ClassNotFoundException {
        Class<?> iface = load(interfaceName);
        String event = eventName.toLowerCase(BA.cul) + "_event";
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return interfaceName + "@" + Integer.toHexString(System.identityHashCode(proxy));
                }
            }
            Object[] a = args == null ? new Object[0] : args;
            Object result;
            if (Looper.myLooper() == Looper.getMainLooper()) {
                result = ba.raiseEvent(proxy, event, method.getName(), a);
            } else {
                ba.raiseEventFromDifferentThread(proxy, null, 0, event, false, new Object[]{method.getName(), a});
                result = null;
            }
            Class<?> rt = method.getReturnType();
            if (rt == void.class) return null;
            if (result != null && box(rt).isInstance(result)) return result;
            return defaultReturn;
        });
    }

    // ---- reflective matching ----

    private static Method findMethod(Class<?> cls, String name, Object[] args, boolean isStatic) throws NoSuchMethodException {
        java.util.List<Method> candidates = new ArrayList<>();
        Collections.addAll(candidates, cls.getMethods());
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) Collections.addAll(candidates, c.getDeclaredMethods());
        Method best = null;
        int bestScore = -1;
        for (Method m : candidates) {
            if (!m.getName().equals(name) || (isStatic && !Modifier.isStatic(m.getModifiers()))) continue;
            int s = score(m.getParameterTypes(), args);
            if (s > bestScore) {
                best = m;
                bestScore = s;
            }
        }
        if (best == null)
            throw new NoSuchMethodException(cls.getName() + "." + name + " for " + args.length + " argument(s)");
        return accessible(best);
    }

    /** A public method of a non-public class is invoked through a public supertype's declaration, else made accessible. */
    private static Method accessible(Method m) {
        if (Modifier.isPublic(m.getModifiers()) && Modifier.isPublic(m.getDeclaringClass().getModifiers())) return m;
        if (Modifier.isPublic(m.getModifiers()) && !Modifier.isStatic(m.getModifiers())) {
            Method pub = publicDeclaration(m.getDeclaringClass(), m);
            if (pub != null) return pub;
        }
        m.setAccessible(true);
        return m;
    }

    private static Method publicDeclaration(Class<?> c, Method m) {
        if (c == null) return null;
        if (Modifier.isPublic(c.getModifiers())) {
            try {
                return c.getMethod(m.getName(), m.getParameterTypes());
            } catch (NoSuchMethodException ignored) {
            }
        }
        for (Class<?> i : c.getInterfaces()) {
            Method r = publicDeclaration(i, m);
            if (r != null) return r;
        }
        return publicDeclaration(c.getSuperclass(), m);
    }

    /** -1 when the arguments cannot be passed to these parameter types, else higher for closer matches. */
    private static int score(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return -1;
        int total = 0;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            Object a = args[i];
            int s;
            if (t.isPrimitive()) {
                if (a == null) s = -1;
                else if (box(t) == a.getClass()) s = 3;
                else if (a instanceof Number && t != boolean.class && t != char.class) s = 1;
                else s = -1;
            } else if (a == null) {
                s = 1;
            } else if (t == a.getClass()) {
                s = 3;
            } else if (t.isInstance(a)) {
                s = 2;
            } else if (t.isEnum() && a instanceof String) {
                s = 1;
            } else {
                s = -1;
            }
            if (s < 0) return -1;
            total += s;
        }
        return total;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object[] convert(Class<?>[] types, Object[] args) {
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> t = types[i];
            Object a = args[i];
            if (t.isPrimitive() && a instanceof Number) {
                Number n = (Number) a;
                if (t == int.class) a = n.intValue();
                else if (t == long.class) a = n.longValue();
                else if (t == float.class) a = n.floatValue();
                else if (t == double.class) a = n.doubleValue();
                else if (t == short.class) a = n.shortValue();
                else if (t == byte.class) a = n.byteValue();
            } else if (t.isEnum() && a instanceof String) {
                a = Enum.valueOf((Class<? extends Enum>) t, (String) a);
            }
            out[i] = a;
        }
        return out;
    }

    private static Class<?> box(Class<?> t) {
        if (!t.isPrimitive()) return t;
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == boolean.class) return Boolean.class;
        if (t == float.class) return Float.class;
        if (t == double.class) return Double.class;
        if (t == char.class) return Character.class;
        if (t == short.class) return Short.class;
        return Byte.class;
    }

    private static Exception unwrap(InvocationTargetException e) {
        Throwable c = e.getCause();
        if (c instanceof Error) throw (Error) c;
        return c instanceof Exception ? (Exception) c : e;
    }
}
