// Stand-in for the runtime's CSBuilder, written from this project's call sites: builds a styled SpannableStringBuilder with a stack of open spans.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.TypefaceSpan;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    /** Open spans: the span object and the text position where it started. */
    private final ArrayList<Object[]> open = new ArrayList<>();

    /** Starts an empty text. */
    public CSBuilder Initialize() {
        setObject(new SpannableStringBuilder());
        open.clear();
        return this;
    }

    /** Appends text; every open span will cover it. */
    public CSBuilder Append(CharSequence text) {
        getObject().append(text);
        return this;
    }

    private CSBuilder push(Object span) {
        open.add(new Object[] {span, getObject().length()});
        return this;
    }

    public CSBuilder Color(int color) {
        return push(new ForegroundColorSpan(color));
    }

    /** Text size in dip. */
    public CSBuilder Size(int size) {
        return push(new AbsoluteSizeSpan(size, true));
    }

    public CSBuilder Typeface(Typeface tf) {
        return push(new TypefaceSpan(tf));
    }

    public CSBuilder Strikethrough() {
        return push(new StrikethroughSpan());
    }

    public CSBuilder Alignment(Layout.Alignment alignment) {
        return push(new AlignmentSpan.Standard(alignment));
    }

    /** Moves the text baseline by shift px (positive = down). */
    public CSBuilder VerticalAlign(int shift) {
        return push(new BaselineShift(shift));
    }

    /** Closes the most recently opened span over the text appended since it was opened. */
    public CSBuilder Pop() {
        Object[] s = open.remove(open.size() - 1);
        int start = (Integer) s[1];
        int end = getObject().length();
        if (end > start)
            getObject().setSpan(s[0], start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CSBuilder PopAll() {
        while (!open.isEmpty())
            Pop();
        return this;
    }

    private static class BaselineShift extends MetricAffectingSpan {
        private final int shift;

        BaselineShift(int shift) {
            this.shift = shift;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.baselineShift += shift;
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
            tp.baselineShift += shift;
        }
    }
}
