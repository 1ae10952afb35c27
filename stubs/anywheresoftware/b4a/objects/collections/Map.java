// Stand-in for the runtime's Map wrapper, written from this project's call sites: an insertion-ordered java.util.Map.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<java.util.Map> {

    public void Initialize() {
        setObject(new LinkedHashMap<Object, Object>());
    }

    @SuppressWarnings("unchecked")
    public Object Put(Object key, Object value) {
        return getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }

    public boolean ContainsKey(Object key) {
        return getObject().containsKey(key);
    }
}
