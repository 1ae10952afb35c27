// Stand-in for the Hitex recycler library, written from this project's call sites: a list whose rows are panels created and filled by event subs (vertical ListView with header/footer panels, or a horizontal strip, optionally starting at the right).
package wir.hitex.recycler;

import java.util.ArrayList;
import java.util.HashMap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Events (prefix = the lower-cased eventName; the adapter queries are delivered also while the module is paused, as the list
 * may be filled from Activity_Create): _getitemcount() → int; _getitemviewtype(dataIndex) → int (0 without a sub);
 * _oncreateviewholder(holder, viewType); _onbindviewholder(holder, dataIndex); _itemclick(holder, position) where position
 * counts the header row when there is one.
 */
public class Hitex_LayoutView extends ViewWrapper<ViewGroup> {
    /** Slots for the project's view types in the ListView's recycler. */
    private static final int TYPE_SLOTS = 16;

    private boolean horizontal, rtl;
    private int headerHeight, footerHeight;
    private PanelWrapper headerPanel, footerPanel;
    private ListView list;
    private Adapter adapter;
    private LinearLayout strip;
    private final ArrayList<Row> stripRows = new ArrayList<>();
    private boolean shown;

    public Builder Initializer(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        horizontal = false;
        rtl = false;
        headerHeight = 0;
        footerHeight = 0;
        headerPanel = null;
        footerPanel = null;
        list = null;
        adapter = null;
        strip = null;
        stripRows.clear();
        shown = false;
        return new Builder();
    }

    public class Builder {
        /** The vertical list (the default kind). */
        public Builder ListView() {
            return this;
        }

        public Builder Horizontal() {
            horizontal = true;
            return this;
        }

        public Builder RTL() {
            rtl = true;
            return this;
        }

        public Builder Header(int height) {
            headerHeight = height;
            return this;
        }

        public Builder Footer(int height) {
            footerHeight = height;
            return this;
        }

        /** Creates a new view; the rows appear after Show. */
        public void Build() {
            Context ctx = contextOf(ba);
            if (horizontal) {
                final HorizontalScrollView sv = new HorizontalScrollView(ctx);
                strip = new LinearLayout(ctx);
                strip.setOrientation(LinearLayout.HORIZONTAL);
                if (rtl) // keeps the distance from the right end when the strip's width changes (the start is the right end)
                    strip.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                        if (r - l != or - ol)
                            sv.scrollTo(sv.getScrollX() + (r - l) - (or - ol), 0);
                    });
                sv.addView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                setObject(sv);
            } else {
                list = new CountingList(ctx);
                list.setDivider(null);
                list.setDividerHeight(0);
                if (headerHeight > 0) {
                    headerPanel = newPanel(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
                    list.addHeaderView(new Row(ctx, headerPanel, false), null, false);
                }
                if (footerHeight > 0) {
                    footerPanel = newPanel(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight);
                    list.addFooterView(new Row(ctx, footerPanel, false), null, false);
                }
                list.setOnItemClickListener((parent, view, position, id) -> {
                    if (view instanceof Row)
                        ba.raiseEvent(list, eventName + "_itemclick", ((Row) view).holder, position);
                });
                setObject(list);
            }
        }
    }

    public PanelWrapper getHeaderPanel() {
        return headerPanel;
    }

    public PanelWrapper getFooterPanel() {
        return footerPanel;
    }

    /** Starts filling the list (call after the view was added to its parent). */
    public void Show() {
        shown = true;
        if (horizontal) {
            fillStrip();
        } else {
            adapter = new Adapter();
            adapter.count = itemCount();
            list.setAdapter(adapter);
        }
    }

    /** Re-reads the item count and rebinds the rows; nothing happens before Show. */
    public void notifyDataSetChanged() {
        if (!shown)
            return;
        if (horizontal) {
            fillStrip();
        } else {
            adapter.count = itemCount();
            adapter.notifyDataSetChanged();
        }
    }

    /** Rebinds the row of the given data index when it is on screen. */
    public void notifyItemChanged(int dataIndex) {
        if (!shown)
            return;
        ViewGroup container = horizontal ? strip : list;
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            if (v instanceof Row && ((Row) v).position == dataIndex)
                bind((Row) v, dataIndex);
        }
    }

    // ---- rows ----

    private PanelWrapper newPanel(int width, int height) {
        PanelWrapper p = new PanelWrapper();
        p.Initialize(ba, "");
        p.getObject().setLayoutParams(new BALayout.LayoutParams(0, 0, width, height));
        return p;
    }

    private int itemCount() {
        Object r = ba.raiseEvent2(getObject(), true, eventName + "_getitemcount", false);
        return r == null ? 0 : ((Number) r).intValue();
    }

    private int viewType(int dataIndex) {
        if (!ba.subExists(eventName + "_getitemviewtype"))
            return 0;
        Object r = ba.raiseEvent2(getObject(), true, eventName + "_getitemviewtype", false, dataIndex);
        return r == null ? 0 : ((Number) r).intValue();
    }

    /** A new holder panel as wide as the list (as tall as the strip in horizontal mode), then _oncreateviewholder. */
    private Row createRow(int viewType) {
        View v = getObject();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int w = v.getWidth() > 0 ? v.getWidth() : lp != null ? lp.width : 0;
        int h = horizontal ? (v.getHeight() > 0 ? v.getHeight() : lp != null ? lp.height : 0) : 0;
        PanelWrapper holder = newPanel(w, h);
        Row row = new Row(v.getContext(), holder, horizontal);
        row.viewType = viewType;
        ba.raiseEvent2(v, true, eventName + "_oncreateviewholder", false, holder, viewType);
        return row;
    }

    private void bind(Row row, int dataIndex) {
        row.position = dataIndex;
        ba.raiseEvent2(getObject(), true, eventName + "_onbindviewholder", false, row.holder, dataIndex);
        row.requestLayout();
    }

    /** Horizontal strip: rows are kept and rebound, missing ones created, surplus ones dropped; RTL shows the first item at the right end. */
    private void fillStrip() {
        int count = itemCount();
        while (stripRows.size() > count)
            stripRows.remove(stripRows.size() - 1);
        for (int i = 0; i < count; i++) {
            int type = viewType(i);
            Row row = i < stripRows.size() ? stripRows.get(i) : null;
            if (row == null || row.viewType != type) {
                row = createRow(type);
                final Row r = row;
                row.setOnClickListener(x -> ba.raiseEvent(getObject(), eventName + "_itemclick", r.holder, r.position));
                if (i < stripRows.size())
                    stripRows.set(i, row);
                else
                    stripRows.add(row);
            }
            bind(row, i);
        }
        strip.removeAllViews();
        for (int i = 0; i < count; i++)
            strip.addView(stripRows.get(rtl ? count - 1 - i : i),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Re-reads the item count before each layout pass, so items added without a notify still appear. */
    private final class CountingList extends ListView {
        CountingList(Context ctx) {
            super(ctx);
        }

        @Override
        protected void layoutChildren() {
            if (adapter != null) {
                int c = itemCount();
                if (c != adapter.count) {
                    adapter.count = c;
                    adapter.notifyDataSetChanged();
                }
            }
            super.layoutChildren();
        }
    }

    /** The item count is read at Show, at each notifyDataSetChanged and before each layout pass. */
    private class Adapter extends BaseAdapter {
        private final HashMap<Integer, Integer> slots = new HashMap<>();
        int count;

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return TYPE_SLOTS;
        }

        @Override
        public int getItemViewType(int position) {
            int type = viewType(position);
            Integer slot = slots.get(type);
            if (slot == null) {
                if (slots.size() == TYPE_SLOTS)
                    return AdapterView.ITEM_VIEW_TYPE_IGNORE;
                slot = slots.size();
                slots.put(type, slot);
            }
            return slot;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = viewType(position);
            Row row = convertView instanceof Row && ((Row) convertView).viewType == type ? (Row) convertView : createRow(type);
            bind(row, position);
            return row;
        }
    }

    /**
     * Holds one panel and takes its size from the panel's layout params: the height (and, in a horizontal strip, the
     * width) the project sets on the holder; a vertical row is as wide as the list.
     */
    private static final class Row extends ViewGroup {
        final PanelWrapper holder;
        private final boolean horizontal;
        int viewType;
        int position = -1;

        Row(Context ctx, PanelWrapper holder, boolean horizontal) {
            super(ctx);
            this.holder = holder;
            this.horizontal = horizontal;
            addView(holder.getObject());
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            ViewGroup.LayoutParams lp = holder.getObject().getLayoutParams();
            int w, h;
            if (horizontal) {
                w = Math.max(lp.width, 0);
                h = lp.height >= 0 ? lp.height : MeasureSpec.getSize(heightSpec);
            } else {
                w = MeasureSpec.getSize(widthSpec);
                h = Math.max(lp.height, 0);
            }
            holder.getObject().measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            setMeasuredDimension(w, h);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            holder.getObject().layout(0, 0, r - l, b - t);
        }
    }
}
