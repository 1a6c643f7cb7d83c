// Stand-in for the unserved recycler.coverflow library: a horizontal row layout, and the listener for
// the item in the middle.
package recycler.coverflow;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CoverFlowLayoutManger extends LinearLayoutManager {

    public CoverFlowLayoutManger(Context context) {
        super(context, HORIZONTAL, false);
    }

    public interface OnSelected {
        void onItemSelected(int position);
    }
}
