// Stand-in for the runtime's AbsObjectWrapper, written from this project's call sites: base of the wrappers, holding one wrapped object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        return object;
    }

    public void setObject(T o) {
        object = o;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    /** Puts o into the given wrapper and returns that wrapper. */
    @SuppressWarnings("unchecked")
    public static AbsObjectWrapper<?> ConvertToWrapper(AbsObjectWrapper<?> w, Object o) {
        ((AbsObjectWrapper<Object>) w).setObject(o);
        return w;
    }

    @Override
    public boolean equals(Object o) {
        Object other = o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObject() : o;
        Object mine = getObject();
        return mine == null ? other == null : mine.equals(other);
    }

    @Override
    public int hashCode() {
        Object mine = getObject();
        return mine == null ? 0 : mine.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(getObject());
    }
}
