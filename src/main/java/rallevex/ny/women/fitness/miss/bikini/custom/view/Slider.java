package rallevex.ny.women.fitness.miss.bikini.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SlidingDrawer;

/**
 * The rest-timer drawer. isOpened, animateOpen and animateClose are SlidingDrawer's; the layout
 * gives it android:handle and android:content children.
 */
public class Slider extends SlidingDrawer {

	public Slider(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Slider(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
