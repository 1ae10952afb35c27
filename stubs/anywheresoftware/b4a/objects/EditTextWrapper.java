// Stand-in for the runtime's EditTextWrapper, written from this project's call sites: an EditText raising <prefix>_textchanged(old, new).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override
    protected EditText newView(Context context) {
        return new EditText(context);
    }

    /** Every change of the text raises &lt;prefix&gt;_textchanged(oldText, newText). */
    @Override
    protected void addEvents(EditText view) {
        view.addTextChangedListener(new TextWatcher() {
            private String before = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String old = before;
                ba.raiseEvent(view, eventName + "_textchanged", old, s.toString());
            }
        });
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }

    public void setHintColor(int color) {
        getObject().setHintTextColor(color);
    }

    /** An android.text.InputType value. */
    public void setInputType(int type) {
        getObject().setInputType(type);
    }
}
