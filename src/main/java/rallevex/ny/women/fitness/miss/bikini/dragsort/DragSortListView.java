package rallevex.ny.women.fitness.miss.bikini.dragsort;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The drag-sort ListView of com.mobeta.android.dslv under the app's name. DropListener and
 * setDropListener are inherited; what starts a drag is set by the layout's dslv attributes
 * (drag_enabled, drag_start_mode, drag_handle_id).
 */
public class DragSortListView extends com.mobeta.android.dslv.DragSortListView {

	/**
	 * Only the two-argument constructor is provided, so this view must be inflated from a layout
	 * that carries the dslv attributes.
	 */
	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The library's moveCheckState reads getCheckedItemPositions(), which is null without a choice mode: nothing to move then. */
	@Override
	public void moveCheckState(int from, int to) {
		// Without a choice mode there is no checked state to carry along, so the call is dropped.
		if (getChoiceMode() != CHOICE_MODE_NONE) super.moveCheckState(from, to);
	}
}
