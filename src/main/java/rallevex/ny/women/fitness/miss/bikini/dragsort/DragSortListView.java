package rallevex.ny.women.fitness.miss.bikini.dragsort;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The drag-sort ListView of com.mobeta.android.dslv under the app's name. DropListener,
 * setDropListener and moveCheckState are inherited; what starts a drag is set by the layout's
 * dslv attributes (drag_enabled, drag_start_mode, drag_handle_id).
 */
public class DragSortListView extends com.mobeta.android.dslv.DragSortListView {

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
