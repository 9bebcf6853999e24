/*
 * Draws section headers for a RecyclerView whose rows carry a string tag from getTag.
 * getItemOffsets reserves a header-high gap above the first row and above each row whose tag
 * differs from the previous row's. onDrawOver paints a header in each gap that clears the top
 * band, then pins the first visible row's header at the top, pushing it up as the next section
 * arrives. Headers are either text drawn with paints or HeaderProvider views cached as bitmaps by
 * position. Each frame also records header positions for tap detection and reports section
 * changes.
 */
package offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;

public abstract class SectionDecoration extends RecyclerView.ItemDecoration {
    protected String defaultTag = "NormalDecoration";
    /**
     * Starts as a 36 dp band. When a HeaderProvider is present, getItemOffsets replaces it once
     * with the measured height of the header for position 0, and gaps, drawing and tap bands all
     * use that value.
     */
    protected int headerHeight = ScreenUtils.dpToPx(36.0F);
    private int textPaddingLeft = ScreenUtils.dpToPx(24.0F);
    private int textSize = ScreenUtils.dpToPx(18.0F);
    private int textColor = Color.parseColor("#8fffffff");
    private int headerBgColor = Color.TRANSPARENT;
    private boolean headerMeasured = false;//是否已测量headerView
    /**
     * Keys are adapter positions of section-start rows; values are those rows' tops in pixels from
     * the last drawn frame.
     */
    private SparseIntArray headerPositions = new SparseIntArray();//保存Tag对应的顶部偏移量
    /**
     * Keyed by adapter position, so each header view is created and laid out once and its drawing
     * cache is reused.
     */
    private Map<Integer, View> headerViewCache = new HashMap<>();//缓存headerView
    private HeaderProvider headerProvider;
    private OnHeaderClickListener clickListener;
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap hits when its y lies in the band [top - headerHeight, top] just above a
            // recorded row. Example: headerHeight 96 and a row top of 400 give 304..400, so y 350
            // reports that row. A hit returns true even when no listener is set.
            for (int i = 0; i < headerPositions.size(); i++) {
                int y = headerPositions.valueAt(i);
                if (y - headerHeight <= e.getY() && e.getY() <= y) {
                    if (clickListener != null) {
                        clickListener.onHeaderClick(headerPositions.keyAt(i));
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };
    private GestureDetector gestureDetector;
    private Map<String, Drawable> drawableCache = new HashMap<>();
    private RecyclerView recyclerView;
    private Paint textPaint;
    private Paint bgPaint;
    private String currentTag;
    private SectionDecoration.OnSectionChangeListener sectionListener;
    private final float textBaseline;

    public SectionDecoration() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(headerBgColor);
        //文字画笔到顶部的偏移量
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Offset from the text's vertical middle to its baseline, so a baseline at centerY +
        // textBaseline centers the glyphs. Example: ascent -20 and descent 5 give (20 + 5) / 2 - 5
        // = 7.5.
        textBaseline = (-fm.ascent + fm.descent) / 2 - fm.descent;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (recyclerView == null) {
            recyclerView = parent;
        }

        // Unspecified measure specs let the header report its natural height; headerMeasured
        // limits this to once.
        if (headerProvider != null && !headerMeasured) {
            View firstHeaderView = headerProvider.createHeader(0);
            firstHeaderView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
            headerHeight = firstHeaderView.getMeasuredHeight();
            headerMeasured = true;
        }

        // getChildAdapterPosition returns -1 for a view with no adapter position, and getTag
        // receives it before any check, so getTag must accept -1.
        int pos = parent.getChildAdapterPosition(view);
        String tag = getTag(pos);
        if (tag == null) return;
        // Position 0 gets header space so the sticky header drawn at the top does not cover it.
        // Negative positions are skipped.
        if (pos == 0) {
            outRect.top = headerHeight;
        } else if (pos > 0) {
            String preTag = getTag(pos - 1);
            if (!tag.equals(preTag)) {
                outRect.top = headerHeight;
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (recyclerView == null) {
            recyclerView = parent;
        }

        // Installed lazily on the first draw, and setOnTouchListener replaces any listener already
        // on the list. onDown returns false, so touches pass to the list, and only the up event of
        // a header tap is consumed.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(parent.getContext(), gestureListener);
            parent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }

        headerPositions.clear();

        int childCount = parent.getChildCount();
        int left = parent.getLeft() + parent.getPaddingLeft();
        int right = parent.getRight() - parent.getPaddingRight();
        //顶部Tag的偏移量
        int transY = 0;
        int topAdapterPosition = 0;
        String topTag = null;

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(view);
            String tag = getTag(pos);
            // The first child defines the pinned header even when its tag is null, in which case
            // nothing is pinned.
            if (i == 0) {
                topTag = tag;
                topAdapterPosition = pos;
            }
            if (tag == null) continue;
            int top = view.getTop();
            if (!parent.getClipToPadding()) {
                top += parent.getPaddingTop();
            }
            if (pos > 0 && !tag.equals(getTag(pos - 1))) {
                // An inline header is drawn only when its whole band sits below the pinned one.
                // When top is at most headerHeight, the gap lies under the pinned header instead.
                if (headerHeight < top) {
                    if (headerProvider != null) {
                        if (headerViewCache.get(pos) == null) {
                            View headerView = headerProvider.createHeader(pos);
                            headerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            headerView.setDrawingCacheEnabled(true);
                            headerView.layout(0, 0, right, headerHeight);
                            headerViewCache.put(pos, headerView);
                            c.drawBitmap(headerView.getDrawingCache(), left, top - headerHeight, null);
                        } else {
                            //使用缓存的header View
                            c.drawBitmap(headerViewCache.get(pos).getDrawingCache(), left, top - headerHeight, null);
                        }
                    } else {
                        //默认绘制的head背景
                        c.drawRect(left, top - headerHeight, right, top, bgPaint);
                        c.drawText(tag, left + textPaddingLeft, top - headerHeight / 2 + textBaseline, textPaint);
                    }
                }
                // Push-up: when the next section's row is within one band below the pinned header,
                // transY = top - 2 * headerHeight. Example: headerHeight 100 and top 150 give -50,
                // so the pinned header spans -50..50 and meets the incoming one at 50.
                if (headerHeight < top && top <= headerHeight * 2) {
                    transY = top - headerHeight * 2;
                }
                headerPositions.put(pos, top);
            }
        }

        if (topTag == null)
            return;

        // TextUtils.equals accepts a null currentTag, so the first tagged frame reports its tag,
        // and later frames report only when the top row's section changes.
        if (!TextUtils.equals(currentTag, topTag)) {
            currentTag = topTag;
            if (sectionListener != null)
                sectionListener.onSectionChanged(currentTag);
        }

        c.save();
        c.translate(0, transY);
        if (headerProvider != null) {
            // createHeader receives the first visible row's position, which need not be a section
            // start, so a provider must build the header from that position's section. Each
            // distinct top position adds a cache entry.
            if (headerViewCache.get(topAdapterPosition) == null) {
                View headerView = headerProvider.createHeader(topAdapterPosition);
                headerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                headerView.setDrawingCacheEnabled(true);
                headerView.layout(0, 0, right, headerHeight);
                headerViewCache.put(topAdapterPosition, headerView);
                c.drawBitmap(headerView.getDrawingCache(), left, 0, null);
            } else
                c.drawBitmap(headerViewCache.get(topAdapterPosition).getDrawingCache(), left, 0, null);
        } else {
            c.drawRect(left, 0, right, headerHeight, bgPaint);
            c.drawText(topTag, left + textPaddingLeft, headerHeight / 2 + textBaseline, textPaint);
        }
        c.restore();
    }

    public void setSectionListener(OnSectionChangeListener sectionListener) {
        this.sectionListener = sectionListener;
    }

    /**
     * Returns the section key for an adapter position. Adjacent rows with equal tags form one
     * section, null means no header, and -1 may be passed.
     */
    public abstract String getTag(int position);

    public interface OnSectionChangeListener {

        void onSectionChanged(String tag);

    }

    public interface OnHeaderClickListener {
        void onHeaderClick(int position);
    }

    public interface HeaderProvider {
        View createHeader(int position);
    }

}
