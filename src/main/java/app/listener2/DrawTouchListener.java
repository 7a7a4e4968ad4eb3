package app.listener2;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import app.model.SceneData;

import com.lorvotor.cute.anime.girl.ui.activity.MengActivity1;

import java.util.ArrayList;

/**
 * Drag handler for the face view: start, move and end are forwarded, and releasing over deleteAreaRect
 * deletes the dragged scene.
 */
public class DrawTouchListener implements View.OnTouchListener {

    public final MengActivity1 activity;

    public DrawTouchListener(MengActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;

        // Returns without handling when there is no tab for currentTabPos, which guards every
        // later tabBeans.get call.
        if (activity.tabBeans == null || activity.tabBeans.size() <= activity.currentTabPos) {
            return handled;
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                System.out.println("---action down-----");
                // Offsets passed on start use the last move point from the previous gesture,
                // because touchLast has not yet been updated.
                activity.touchDownX = event.getX();
                activity.touchDownY = event.getY();

                // Begin face change
                handled = activity.faceView.setLcationStart(
                        activity.tabBeans.get(activity.currentTabPos).getTips(),
                        activity.currentTabPos,
                        activity.touchLastX - activity.touchDownX,
                        activity.touchLastY - activity.touchDownY,
                        activity.touchDownX,
                        activity.touchDownY
                );

                // Only a drag that starts on a scene shows the delete area; otherwise a normal click
                // is performed and false is returned, so later events of this gesture are not
                // delivered.
                if (handled) {
                    activity.deleteAreaView.setVisibility(View.VISIBLE);
                    activity.deleteAreaView.setBackgroundColor(Color.parseColor("#EEFFAEB9"));
                } else {
                    v.performClick();
                }
                return handled;

            case MotionEvent.ACTION_MOVE:
                System.out.println("---action move-----");
                activity.touchLastX = event.getX();
                activity.touchLastY = event.getY();

                // Check whether the pointer is over the delete area
                activity.tabBeans.get(activity.currentTabPos).getTips();
                // Uses raw screen coordinates because deleteAreaRect is hit-tested in screen space.
                Boolean overDeleteArea = activity.deleteAreaRect.contains(event.getRawX(), event.getRawY());

                // The background is repainted only when the over-delete state changes, not on
                // every move.
                if (overDeleteArea != activity.isOverDeleteArea) {
                    activity.deleteAreaView.setBackgroundColor(
                            overDeleteArea ? Color.parseColor("#EEFF4040") : Color.parseColor("#EEFFAEB9")
                    );
                    activity.isOverDeleteArea = overDeleteArea;
                }

                // Update face view with current location
                activity.faceView.setLcationMove(
                        activity.tabBeans.get(activity.currentTabPos).getTips(),
                        activity.currentTabPos,
                        activity.touchLastX - activity.touchDownX,
                        activity.touchLastY - activity.touchDownY
                );
                break;

            case MotionEvent.ACTION_UP:
                System.out.println("---action up-----");
                // Deletion is decided by the release point, whatever the colour shown last.
                Boolean releasedOverDeleteArea = activity.deleteAreaRect.contains(event.getRawX(), event.getRawY());
                activity.deleteAreaView.setVisibility(View.GONE);

                if (releasedOverDeleteArea) {
                    // Remove the items whose time matches the deleted scene
                    long timestamp = activity.faceView.deleteClickSence();
                    // Matches are collected first and removed afterwards so the list is not
                    // changed while it is being looped over. Every item of this tab with that time
                    // is removed.
                    ArrayList<SceneData> toRemove = new ArrayList<>();

                    for (int i = 0; i < activity.selectedItems.size(); i++) {
                        if (activity.selectedItems.get(i).time == timestamp && activity.selectedItems.get(i).tabPos == activity.currentTabPos) {
                            toRemove.add(activity.selectedItems.get(i));
                        }
                    }
                    activity.selectedItems.removeAll(toRemove);
                    // The page sound plays on every deletion, whatever clickSoundEnabled is.
                    activity.soundPool.play(activity.pageSoundId, 1, 1, 0, 0, 1);
                }

                // Finish gesture
                activity.faceView.setLcationEnd(
                        activity.tabBeans.get(activity.currentTabPos).getTips(),
                        activity.currentTabPos,
                        activity.touchLastX - activity.touchDownX,
                        activity.touchLastY - activity.touchDownY
                );
                break;
        }
        // Once a drag has started, all events are consumed so this view keeps receiving them.
        return true;
    }
}
