/*
 * Turns drag gestures reported by a GestureDetector into horizontal scrolling of one
 * HorizontalScrollView; flings, taps and long presses are left unhandled.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ScrollGestureListener implements GestureDetector.OnGestureListener{

	public HorizontalScrollView scrollView=null;
	
	public ScrollGestureListener(HorizontalScrollView scrollView) {
		super();
		this.scrollView = scrollView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true marks the down event as consumed.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// The distance is shifted by 0.5 and halved, then truncated toward zero: distanceX 10.5
		// scrolls (10.5-0.5)/2 = 5 px, and any distanceX between -1.5 and 2.5 scrolls 0.
		scrollView.smoothScrollBy((int)((distanceX-0.5d)/2), 0);

		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
