// Stand-in for the runtime's BALayout, written from this project's call sites: an absolute layout placing each child at (left, top) with its own size.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.Common;

public class BALayout extends ViewGroup {

    public BALayout(Context context) {
        super(context);
    }

    /** Display density, set once per process by the activities. */
    public static void setDeviceScale(float scale) {
        Common.Density = scale;
    }

    /** Position (px) and size (px, or ViewGroup.LayoutParams.MATCH_PARENT / ViewGroup.LayoutParams.WRAP_CONTENT) of a child. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams own = getLayoutParams();
        int w = ownSize(widthMeasureSpec, own == null ? ViewGroup.LayoutParams.MATCH_PARENT : own.width);
        int h = ownSize(heightMeasureSpec, own == null ? ViewGroup.LayoutParams.MATCH_PARENT : own.height);
        boolean wUnknown = w < 0, hUnknown = h < 0;
        int maxRight = 0, maxBottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE)
                continue;
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            c.measure(childSpec(lp.width, wUnknown ? 0 : w, wUnknown), childSpec(lp.height, hUnknown ? 0 : h, hUnknown));
            maxRight = Math.max(maxRight, lp.left + c.getMeasuredWidth());
            maxBottom = Math.max(maxBottom, lp.top + c.getMeasuredHeight());
        }
        setMeasuredDimension(wUnknown ? maxRight : w, hUnknown ? maxBottom : h);
    }

    /** The size this layout takes; -1 when it has to come from the children (unspecified and no fixed size). */
    private static int ownSize(int spec, int lpSize) {
        int mode = MeasureSpec.getMode(spec), size = MeasureSpec.getSize(spec);
        if (mode == MeasureSpec.EXACTLY)
            return size;
        if (lpSize >= 0)
            return mode == MeasureSpec.AT_MOST ? Math.min(lpSize, size) : lpSize;
        if (mode == MeasureSpec.AT_MOST)
            return size;
        return -1;
    }

    private static int childSpec(int lpSize, int parentSize, boolean parentUnknown) {
        if (lpSize >= 0)
            return MeasureSpec.makeMeasureSpec(lpSize, MeasureSpec.EXACTLY);
        if (parentUnknown)
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (lpSize == ViewGroup.LayoutParams.MATCH_PARENT)
            return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.EXACTLY);
        return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE)
                continue;
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            c.layout(lp.left, lp.top, lp.left + c.getMeasuredWidth(), lp.top + c.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(0, 0, p.width, p.height);
    }
}
