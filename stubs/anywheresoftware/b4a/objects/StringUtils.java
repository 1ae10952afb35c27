// Stand-in for the runtime's StringUtils, written from this project's call sites: measures the height of wrapped
// text in a TextView: its lines (a StaticLayout) times the line height of its text size.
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
        // Under Robolectric a paint's font metrics are the same at every size; a line is taken as
        // 1.17 times the text size, the framework fonts' line height, so the height follows the size.
        return layout.getLineCount() * Math.round(tv.getTextSize() * 1.17f * tv.getLineSpacingMultiplier() + tv.getLineSpacingExtra());
    }
}
