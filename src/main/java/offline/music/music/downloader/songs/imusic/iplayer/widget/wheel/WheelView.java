/*
 * Draws a vertically scrolling picker. A WheelAdapter supplies item views, which are kept in an
 * internal vertical LinearLayout that is never attached as a child but is drawn by hand, shifted
 * so the current item sits at the vertical center. WheelScroller turns touch and fling input into
 * pixel distances; handleScroll adds them to scrollOffset and moves currentItem by one for every
 * itemHeight crossed. WheelRecycler keeps views that leave the visible range so that updateItems
 * can reuse them. On each draw, relayoutIfNeeded refreshes the visible range, and configureItem
 * colors the current item and reports its parsed number to the selection callback.
 */
package offline.music.music.downloader.songs.imusic.iplayer.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.widget.wheel.adapter.WheelAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.widget.wheel.config.WheelConfig;

/**
 * Numeric wheel view implementation
 */
public class WheelView extends View {
    // Listeners
    private List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private List<OnWheelScrollingListener> scrollingListeners = new LinkedList<>();
    private List<OnWheelScrolledListener> scrolledListeners = new LinkedList<>();

    /**
     * Package-private. When true, indices wrap modulo the item count in scrollToItem,
     * handleScroll, isValidIndex and getItemView.
     */
    boolean isCyclic = false;

    // Internal state
    private WheelScroller scroller;
    private int currentItem = 0;
    /**
     * Adapter index of the first child in itemsLayout. Child i shows item firstItem + i, and both
     * notifyChanged and drawItems rely on this.
     */
    private int firstItem;
    private int visibleItems = 5;
    /**
     * Cached from the first child once it has been measured. While it is 0, getItemHeight reads
     * the first child's height or falls back to height / visibleItems.
     */
    private int itemHeight = 0;

    // Drawing attributes
    private WheelAdapter adapter;
    private WheelRecycler recycler = new WheelRecycler(this);
    private LinearLayout itemsLayout;
    int normalTextColor;
    int selectedTextColor;
    private boolean drawShadows;
    private Paint linePaint;
    private Paint separatorPaint;
    private Paint centerPaint;
    private int lineMargin;
    private OnItemSelectedListener selectedCallback;

    // Scrolling state
    private boolean isScrolling;
    /**
     * Pixel offset of the drawn items from their resting position; a positive value moves the
     * content down. handleScroll reduces it by whole items as it moves currentItem, and onFinished
     * resets it to 0.
     */
    private int scrollOffset;

    public interface OnItemSelectedListener {
        void onItemSelected(int itemValue);
    }

    // Scrolling listener
    WheelScroller.ScrollListener scrollListener = new WheelScroller.ScrollListener() {
        @Override
        public void onStarted() {
            isScrolling = true;
            notifyScrollStarted();
        }

        @Override
        public void onScroll(int distance) {
            // After the offset is applied, it is clamped to plus or minus the view height and the
            // fling is stopped, so the content never drifts more than one view height out of
            // place.
            handleScroll(distance);
            int height = getHeight();
            if (scrollOffset > height) {
                scrollOffset = height;
                scroller.stopScrolling();
            } else if (scrollOffset < -height) {
                scrollOffset = -height;
                scroller.stopScrolling();
            }
        }

        @Override
        public void onFinished() {
            // The flag makes listeners hear about the stop once per scroll, even if onFinished
            // runs again.
            if (isScrolling) {
                notifyScrollStopped();
                isScrolling = false;
            }
            scrollOffset = 0;
            invalidate();
        }

        @Override
        public void onJustify() {
            // Scrolls by the leftover offset so the current item lands exactly on the center; a
            // remainder of 1 pixel or less is left as it is.
            if (Math.abs(scrollOffset) > 1) {
                scroller.scroll(scrollOffset, 0);
            }
        }
    };

    // Data listeners
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // onChanged keeps the recycled views, while onInvalidated drops them all and resets
            // the offset.
            rebuildItems(false);
        }

        @Override
        public void onInvalidated() {
            rebuildItems(true);
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new WheelScroller(getContext(), scrollListener);
        // Default paints and colors stay in use until setConfig replaces them from the adapter's
        // WheelConfig.
        linePaint = new Paint();
        linePaint.setColor(0xFFE60012);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1.0f);
        linePaint.setStyle(Paint.Style.FILL);
        separatorPaint = new Paint();
        separatorPaint.setColor(0xFFE8E8E8);
        separatorPaint.setAntiAlias(true);
        separatorPaint.setStrokeWidth(1.0f);
        separatorPaint.setStyle(Paint.Style.FILL);
        centerPaint = new Paint();
        centerPaint.setColor(0xFFE60012);
        // Alpha 25 out of 255 makes the center band a faint fill under the indicator lines.
        centerPaint.setAlpha(25);
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL);
        lineMargin = context.getResources().getDimensionPixelSize(R.dimen.picker_line_mar);
        normalTextColor = 0xFF999999;
        selectedTextColor = 0xFF1D1E21;
    }

    public void setConfig(WheelConfig config) {
        linePaint.setColor(config.lineColor);
        centerPaint.setColor(config.lineColor);
        // setColor also replaces the alpha, so the faint alpha has to be applied again after it.
        centerPaint.setAlpha(25);
        normalTextColor = config.textColor;
        selectedTextColor = config.selectedTextColor;
        drawShadows = config.showIndicator;
    }

    public void setInterpolator(Interpolator interpolator) {
        scroller.setInterpolator(interpolator);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public WheelAdapter getViewAdapter() {
        return adapter;
    }

    public void setViewAdapter(WheelAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(dataObserver);
        }
        // The config is taken from the new adapter, and then all views are dropped, since the old
        // ones came from the previous adapter.
        setConfig(adapter.getConfig());
        rebuildItems(true);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    protected void notifyChanged(int oldItem, int newItem) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldItem, newItem);
        }
        // Negative indices skip the restyle. Views are found by their offset from firstItem, and
        // getChildAt returns null for a position outside the layout, which configureItem ignores.
        if (oldItem < 0 || newItem < 0 || itemsLayout == null) {
            return;
        }
        View oldView = itemsLayout.getChildAt(oldItem - firstItem);
        View newView = itemsLayout.getChildAt(newItem - firstItem);
        configureItem(oldView, oldItem);
        configureItem(newView, newItem);
    }

    protected void notifyScrollStarted() {
        for (OnWheelScrollingListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollStopped() {
        for (OnWheelScrollingListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    protected void notifyScrolled(int direction) {
        for (OnWheelScrolledListener listener : scrolledListeners) {
            listener.onItemClicked(this, direction);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        scrollToItem(index, false);
    }

    public void scrollToItem(int targetIndex, boolean animate) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int itemCount = adapter.getItemsCount();
        // Out-of-range targets wrap on a cyclic wheel; with 60 items, -3 becomes 57 and 62 becomes
        // 2. A non-cyclic wheel ignores them.
        if (targetIndex < 0 || targetIndex >= itemCount) {
            if (isCyclic) {
                while (targetIndex < 0) {
                    targetIndex += itemCount;
                }
                targetIndex %= itemCount;
            } else {
                return;
            }
        }
        if (targetIndex != currentItem) {
            if (animate) {
                // A cyclic wheel takes the shorter way round. With 60 items, current 58 and target
                // 2 give distance -56 and altDistance 60 + 2 - 58 = 4, so the wheel scrolls 4
                // items forward instead.
                int distance = targetIndex - currentItem;
                if (isCyclic) {
                    int altDistance = itemCount + Math.min(targetIndex, currentItem) - Math.max(targetIndex, currentItem);
                    if (altDistance < Math.abs(distance)) {
                        distance = distance < 0 ? altDistance : -altDistance;
                    }
                }
                scrollItems(distance, 0);
            } else {
                // Without animation, the offset is cleared and the jump is immediate.
                // notifyChanged restyles the old and new rows, which also fires the selection
                // callback.
                scrollOffset = 0;
                int oldItem = currentItem;
                currentItem = targetIndex;
                notifyChanged(oldItem, currentItem);
                invalidate();
            }
        }
    }

    public boolean isCyclicEnabled() {
        return isCyclic;
    }

    public void setCyclic(boolean enable) {
        isCyclic = enable;
        // false keeps the recycled views, since only the wrapping rule changed.
        rebuildItems(false);
    }

    public void rebuildItems(boolean clearAll) {
        if (clearAll) {
            // A full clear is used when the views may no longer match the adapter. Otherwise every
            // child goes back to the recycler through an empty range.
            recycler.clearAll();
            if (itemsLayout != null) {
                itemsLayout.removeAllViews();
            }
            scrollOffset = 0;
        } else if (itemsLayout != null) {
            recycler.recycleItems(itemsLayout, firstItem, new ItemsRange(), currentItem);
        }
        invalidate();
    }

    private void setTransparentBackground() {
        setBackgroundResource(android.R.color.transparent);
    }

    private int measureHeight(LinearLayout layout) {
        if (layout != null && layout.getChildAt(0) != null) {
            itemHeight = layout.getChildAt(0).getMeasuredHeight();
        }
        // Visible rows times the item height, minus a fifth of one row. With itemHeight 50 and 5
        // rows, that is 250 - 10 = 240.
        int desiredHeight = itemHeight * visibleItems - itemHeight * 10 / 50;
        return Math.max(desiredHeight, getSuggestedMinimumHeight());
    }

    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
            itemHeight = itemsLayout.getChildAt(0).getHeight();
            return itemHeight;
        }
        // Before any item has a height, the view is split evenly; for example, 240 / 5 = 48.
        return getHeight() / visibleItems;
    }

    private int measureWidth(int widthSize, int widthMode) {
        setTransparentBackground();
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        itemsLayout.measure(
                MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        int width = itemsLayout.getMeasuredWidth();
        int result = widthSize;
        if (widthMode != MeasureSpec.EXACTLY) {
            // Adds 20 pixels of horizontal padding. layoutItems gives the items width - 20 and
            // drawItems shifts them right by 10, so the padding is split 10 on each side.
            result = Math.max(width + 20, getSuggestedMinimumWidth());
            if (widthMode == MeasureSpec.AT_MOST && widthSize < result) {
                result = widthSize;
            }
        }
        // The layout is measured again at the final width so its rows stretch to fill it.
        itemsLayout.measure(
                MeasureSpec.makeMeasureSpec(result - 20, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = widthSize;
        int height = heightSize;
        // Items are built before measuring so that measureHeight can read the first child's
        // height.
        buildItems();
        width = measureWidth(widthSize, widthMode);
        if (heightMode != MeasureSpec.EXACTLY) {
            height = measureHeight(itemsLayout);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutItems(right - left, bottom - top);
    }

    private void layoutItems(int width, int height) {
        itemsLayout.layout(0, 0, width - 20, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter != null && adapter.getItemsCount() > 0) {
            relayoutIfNeeded();
            drawItems(canvas);
            if (drawShadows) {
                drawIndicator(canvas);
            }
        }
    }

    private void drawItems(Canvas canvas) {
        canvas.save();
        // Shifts the layout so the current row is centered. With currentItem 10, firstItem 8,
        // itemHeight 50 and height 240, yOffset = -(2*50 + (50-240)/2) = -(100 - 95) = -5. That
        // puts the current row at 95..145, centered on 120, and scrollOffset is then added.
        int yOffset = -((currentItem - firstItem) * getItemHeight() + (getItemHeight() - getHeight()) / 2) + scrollOffset;
        canvas.translate(10, yOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    private void drawIndicator(Canvas canvas) {
        int centerY = getHeight() / 2;
        // The half item height is taken with integer division first and then scaled by 1.2;
        // itemHeight 50 gives a band 30 pixels above and below the center.
        int halfItemHeight = (int) (1.2 * (getItemHeight() / 2));
        float topLine = centerY - halfItemHeight;
        float bottomLine = centerY + halfItemHeight;
        canvas.drawRect(0, topLine, getWidth(), bottomLine, centerPaint);
        canvas.drawLine(0, topLine, getWidth(), topLine, linePaint);
        canvas.drawLine(0, bottomLine, getWidth(), bottomLine, linePaint);
        // Vertical separator along the right edge
        float separatorX = getWidth() - 1;
        canvas.drawLine(separatorX, lineMargin, separatorX, getHeight() - lineMargin, separatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or adapter-less wheel consumes the event without scrolling.
        if (!isEnabled() || getViewAdapter() == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isScrolling) {
                    int eventY = (int) event.getY();
                    // A tap that did not scroll picks the row under the finger. The distance from
                    // the center is pushed half an item away from zero; with height 240,
                    // itemHeight 50 and y 200, that gives 80 + 25 = 105, and 105 / 50 = 2 rows
                    // down. The target index goes to the scrolled listeners, and currentItem is
                    // not changed here.
                    int distance = eventY - getHeight() / 2;
                    if (distance > 0) {
                        distance += getItemHeight() / 2;
                    } else {
                        distance -= getItemHeight() / 2;
                    }
                    int items = distance / getItemHeight();
                    if (items != 0 && isValidIndex(currentItem + items)) {
                        notifyScrolled(currentItem + items);
                    }
                }
                break;
        }
        // Every event, including the tap handled above, is also passed on to the scroller.
        return scroller.onTouchEvent(event);
    }

    private void handleScroll(int delta) {
        // The accumulated offset is turned into whole items moved, and a remainder of more than
        // half an item rounds on to the next one. Non-cyclic, with itemHeight 50: offset 130 gives
        // skipped 2 and fixPos 30 > 25, so target becomes currentItem - 3 and the offset becomes
        // 130 - 150 = -20.
        scrollOffset += delta;
        int itemHeight = getItemHeight();
        int skipped = scrollOffset / itemHeight;
        int target = currentItem - skipped;
        int itemCount = adapter.getItemsCount();
        int fixPos = scrollOffset % itemHeight;
        if (Math.abs(fixPos) <= itemHeight / 2) {
            fixPos = 0;
        }
        // On a cyclic wheel the target wraps; with 24 items, a target of -2 becomes 22.
        if (isCyclic && itemCount > 0) {
            if (fixPos > 0) {
                target--;
                skipped++;
            } else if (fixPos < 0) {
                target++;
                skipped--;
            }
            while (target < 0) {
                target += itemCount;
            }
            target %= itemCount;
        } else {
            // Non-cyclic targets are clamped to the first or last item. skipped is recomputed so
            // that the offset keeps the overflow.
            if (target < 0) {
                skipped = currentItem;
                target = 0;
            } else if (target >= itemCount) {
                skipped = currentItem - itemCount + 1;
                target = itemCount - 1;
            } else if (target > 0 && fixPos > 0) {
                target--;
                skipped++;
            } else if (target < (itemCount - 1) && fixPos < 0) {
                target++;
                skipped--;
            }
        }
        // scrollToItem clears scrollOffset, so the value is saved here and restored minus the
        // whole items consumed.
        int oldOffset = scrollOffset;
        if (target != currentItem) {
            scrollToItem(target, false);
        } else {
            invalidate();
        }
        scrollOffset = oldOffset - skipped * itemHeight;
        // An offset larger than the view height is folded back to between one and two view
        // heights.
        if (scrollOffset > getHeight()) {
            scrollOffset = scrollOffset % getHeight() + getHeight();
        }
    }

    public void scrollItems(int items, int time) {
        // Subtracting the current offset makes the scroll end on an item boundary; 3 items of 50
        // with an offset of 20 scroll 130 pixels.
        int distance = items * getItemHeight() - scrollOffset;
        scroller.scroll(distance, time);
    }

    private ItemsRange getItemsRange() {
        if (getItemHeight() == 0) {
            return null;
        }
        int first = currentItem;
        int visible = 1;
        // Rows are added in pairs around the current item until they cover the height. With
        // itemHeight 50 and height 240, the count goes 1, 3, 5, and first becomes currentItem - 2.
        while ((visible * getItemHeight()) < getHeight()) {
            first--;
            visible += 2;
        }
        // While the wheel is scrolling, one extra row is added, placed above when the offset is
        // positive. Each whole item of offset shifts and widens the range further.
        if (scrollOffset != 0) {
            if (scrollOffset > 0) {
                first--;
            }
            visible++;
            int offsetItems = scrollOffset / getItemHeight();
            first -= offsetItems;
            visible = visible + Math.abs(offsetItems);
        }
        return new ItemsRange(first, visible);
    }

    private boolean updateItems() {
        // Recycles the children outside the new range, then adds missing rows above firstItem and
        // below the last child. The return value tells relayoutIfNeeded whether to measure and lay
        // out again.
        ItemsRange newRange = getItemsRange();
        boolean updated;
        if (itemsLayout != null) {
            int first = recycler.recycleItems(itemsLayout, firstItem, newRange, currentItem);
            updated = firstItem != first;
            firstItem = first;
        } else {
            ensureItemsLayout();
            updated = true;
        }
        if (!updated) {
            updated = (firstItem != newRange.getFirst()) || itemsLayout.getChildCount() != newRange.getCount();
        }
        if (firstItem > newRange.getFirst() && firstItem <= newRange.getLast()) {
            // Rows are inserted at index 0, moving upward from just above firstItem, so the layout
            // stays in ascending order. A failed add stops this step.
            for (int i = firstItem - 1; i >= newRange.getFirst(); i--) {
                if (!addItem(i, true)) {
                    break;
                }
                firstItem = i;
            }
        } else {
            // If the old first row lies outside the new range, the range's own first index is
            // used.
            firstItem = newRange.getFirst();
        }
        int offset = firstItem;
        for (int i = itemsLayout.getChildCount(); i < newRange.getCount(); i++) {
            // offset moves past items that could not be added while the layout is still empty, so
            // that firstItem matches the first real child.
            if (!addItem(firstItem + i, false) && itemsLayout.getChildCount() == 0) {
                offset++;
            }
        }
        firstItem = offset;
        return updated;
    }

    private void relayoutIfNeeded() {
        if (updateItems()) {
            // Width is measured again at the current size, since new children must be measured
            // before they can be laid out and drawn.
            measureWidth(getWidth(), MeasureSpec.EXACTLY);
            layoutItems(getWidth(), getHeight());
        }
    }

    private void ensureItemsLayout() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    private void buildItems() {
        if (itemsLayout != null) {
            recycler.recycleItems(itemsLayout, firstItem, new ItemsRange(), currentItem);
        } else {
            ensureItemsLayout();
        }
        int range = visibleItems / 2;
        // Runs from the bottom of the window to the top, inserting each row at position 0, so the
        // children end up in ascending order from top to bottom and firstItem holds the lowest
        // index added. visibleItems 5 covers currentItem - 2 to currentItem + 2.
        for (int i = currentItem + range; i >= currentItem - range; i--) {
            if (addItem(i, true)) {
                firstItem = i;
            }
        }
    }

    private boolean addItem(int index, boolean first) {
        View view = getItemView(index);
        // configureItem returns at once for null, since null fails its instanceof check.
        configureItem(view, index);
        if (view != null) {
            if (first) {
                itemsLayout.addView(view, 0);
            } else {
                itemsLayout.addView(view);
            }
            return true;
        }
        return false;
    }

    void configureItem(View view, int itemIndex) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        if (itemIndex == currentItem) {
            textView.setTextColor(selectedTextColor);
            // The first two characters are read as the number, with one leading zero dropped, so
            // "07 " reports 7. The callback fires every time the current row is configured,
            // rebuilds included, and not only when the user changes the value.
            String text = (String) textView.getText().subSequence(0, 2);
            if (text.startsWith("0")) {
                text = text.substring(1, 2);
            }
            if (selectedCallback != null) {
                selectedCallback.onItemSelected(Integer.parseInt(text));
            }
        } else {
            textView.setTextColor(normalTextColor);
            // Only non-current rows get an explicit size of 16; the current row keeps the size it
            // already had.
            textView.setTextSize(16);
        }
    }

    private boolean isValidIndex(int index) {
        return adapter != null
                && adapter.getItemsCount() > 0
                && (isCyclic || (index >= 0 && index < adapter.getItemsCount()));
    }

    private View getItemView(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return null;
        }
        int count = adapter.getItemsCount();
        if (!isValidIndex(index)) {
            // On a non-cyclic wheel, indices past either end get the adapter's empty item instead
            // of a data item.
            return adapter.getEmptyItem(recycler.getEmptyItem(), itemsLayout);
        } else {
            while (index < 0) {
                index += count;
            }
        }
        // With 24 items, an index of -1 has become 23 by this point, and 25 wraps to 1.
        int wrappedIndex = index % count;
        return adapter.getItem(wrappedIndex, recycler.getItem(), itemsLayout);
    }

    public void setSelectedCallback(OnItemSelectedListener selectedCallback) {
        this.selectedCallback = selectedCallback;
    }
}
