// Stand-in for the runtime's Intent wrapper, written from this project's call sites: builds and reads android Intents.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.Serializable;

public class IntentWrapper extends AbsObjectWrapper<Intent> {

    public void Initialize(String action, String uri) {
        Intent i = new Intent(action == null || action.length() == 0 ? null : action);
        if (uri != null && uri.length() > 0) i.setData(Uri.parse(uri));
        setObject(i);
    }

    public void PutExtra(Object name, Object value) {
        if (value == null) return;
        Intent i = getObject();
        String key = String.valueOf(name);
        if (value instanceof String) i.putExtra(key, (String) value);
        else if (value instanceof Integer) i.putExtra(key, (int) (Integer) value);
        else if (value instanceof Long) i.putExtra(key, (long) (Long) value);
        else if (value instanceof Double) i.putExtra(key, (double) (Double) value);
        else if (value instanceof Float) i.putExtra(key, (float) (Float) value);
        else if (value instanceof Boolean) i.putExtra(key, (boolean) (Boolean) value);
        else if (value instanceof Serializable) i.putExtra(key, (Serializable) value);
        else i.putExtra(key, String.valueOf(value));
    }

    @SuppressWarnings("deprecation")
    public Object GetExtra(String name) {
        Bundle extras = getObject().getExtras();
        return extras == null ? null : extras.get(name);
    }

    public String GetData() {
        return getObject().getDataString();
    }

    public void SetComponent(String component) {
        getObject().setComponent(ComponentName.unflattenFromString(component));
    }

    public void SetType(String type) {
        Intent i = getObject();
        i.setDataAndType(i.getData(), type);
    }

    public Intent WrapAsIntentChooser(String title) {
        Intent chooser = Intent.createChooser(getObject(), title);
        setObject(chooser);
        return chooser;
    }
}
