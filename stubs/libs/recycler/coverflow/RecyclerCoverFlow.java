// Stand-in for the unserved recycler.coverflow library: a horizontal RecyclerView whose items snap to
// the middle; the listener hears of the first item at once and of each new middle item when a scroll
// comes to rest.
package recycler.coverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerCoverFlow extends RecyclerView {

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private CoverFlowLayoutManger.OnSelected listener;
    private int selected;

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new CoverFlowLayoutManger(context));
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View view = snapHelper.findSnapView(getLayoutManager());
                if (newState == SCROLL_STATE_IDLE && listener != null && view != null) {
                    int position = getChildAdapterPosition(view);
                    if (position != selected) {
                        selected = position;
                        listener.onItemSelected(position);
                    }
                }
            }
        });
    }

    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected listener) {
        this.listener = listener;
        selected = 0;
        if (getAdapter().getItemCount() > 0) {
            listener.onItemSelected(0);
        }
    }

    /** Pads both sides by half the free width, so the first and last items can reach the middle, and puts the selected item there. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            final int pad = (getWidth() - getChildAt(0).getWidth()) / 2;
            if (pad >= 0 && pad != getPaddingLeft()) {
                // Posted: a layout request made while laying out would be lost.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
                        scrollToPosition(selected);
                    }
                });
            }
        }
    }
}
