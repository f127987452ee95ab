// Stand-in for the pull-to-refresh list library (erefreshlib): a container that reports pull-down and end-of-list refreshes.
package com.szchmtech.erefreshlib.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private boolean pulling;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes the wrapped view; called once from the constructor. */
    protected abstract T createRefreshableView(Context context);

    /** True when the wrapped view shows its first content, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public void onRefreshComplete() {
        // Only clears the flag here, while the library also hides its loading header and resets
        // the pull state.
        refreshing = false;
    }

    /** Subclasses call this when the content has been scrolled to its end. */
    protected void onReachedEnd() {
        // Fires as soon as a scroll reaches the end, whereas the library waits for a separate
        // pull-up gesture past the end.
        if (mode.allowsEnd() && !refreshing && listener != null) {
            refreshing = true;
            listener.onPullUpToRefresh(this);
        }
    }

    private boolean canPullDown() {
        return mode.allowsStart() && !refreshing && listener != null && isReadyForPullStart();
    }

    /** Watches every touch (children cannot opt out): a drag down at the top is taken from the child and refreshes on release. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                return super.dispatchTouchEvent(event) || mode.allowsStart();
            case MotionEvent.ACTION_MOVE:
                // Any drag past the touch slop arms a refresh here, whereas the library first
                // needs the header pulled past its full height.
                if (!pulling && event.getY() - downY > touchSlop && canPullDown()) {
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && listener != null) {
                        refreshing = true;
                        listener.onPullDownToRefresh(this);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return pulling || super.dispatchTouchEvent(event);
    }
}
