// Stand-in for the runtime's StringUtils, written from this project's call sites: measures the height of wrapped
// text in a TextView with a StaticLayout.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.view.ViewGroup;
import android.widget.TextView;

public class StringUtils {

    public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
        ViewGroup.LayoutParams lp = tv.getLayoutParams();
        int width = lp != null && lp.width > 0 ? lp.width : tv.getWidth();
        width = Math.max(0, width - tv.getPaddingLeft() - tv.getPaddingRight());
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), width)
                .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding())
                .build();
        return layout.getHeight();
    }
}
