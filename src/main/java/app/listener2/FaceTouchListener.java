/*
 * Turns touches on the face view into a drag of one placed item, keeping the gesture's state in
 * activity fields: downX/downY, lastX/lastY, isDragging and isOverDeleteArea. ACTION_DOWN asks
 * faceView.onClick whether an item lies under the finger and, if so, shows the delete area.
 * ACTION_MOVE passes the offset from the down point to faceView and tints the delete area.
 * ACTION_UP hides the area, deletes the item and its matching selectedStates when released over
 * it, and commits the final offset. A down must come first, since move and up rely on the
 * coordinates and isDragging it sets.
 */
package app.listener2;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import app.model.SceneData;
import com.lorvotor.cute.anime.girl.ui.activity.MengActivity2;

import java.util.ArrayList;

public class FaceTouchListener implements View.OnTouchListener {
    public final MengActivity2 activity;
    public FaceTouchListener(MengActivity2 activity) {
        this.activity = activity;
    }
    /**
     * Drag handler for the face view: down picks an item, move drags it, and up drops it or
     * deletes it when released over deleteAreaRect.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 安全检查
        if (activity.tabItems == null || activity.tabItems.size() <= activity.pageIndex) {
            // Without a tab for pageIndex there are no tips to pass to faceView, so the event is
            // left unconsumed.
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                System.out.println("---action move-----");
                float xx = event.getX();
                float yy = event.getY();
                // lastX/lastY are updated only here, so the up step commits the position of the
                // last move event, not of the up event.
                activity.lastX = event.getX();
                activity.lastY = event.getY();
                // isDragging is set on ACTION_DOWN; when false, no item was picked and the move is
                // consumed without dragging.
                if (!activity.isDragging) return true;

                // Raw screen coordinates are used because deleteAreaRect is compared in screen space,
                // not view space.
                Boolean overDeleteArea = activity.deleteAreaRect.contains(event.getRawX(), event.getRawY());
                // The background changes only when the finger crosses the area's edge, not on
                // every move.
                if (overDeleteArea != activity.isOverDeleteArea) {
                    activity.deleteAreaView.setBackgroundColor(overDeleteArea ?
                            Color.parseColor("#EEFF4040") :
                            Color.parseColor("#EEFFAEB9"));
                    activity.isOverDeleteArea = overDeleteArea;
                }

                // The offset is measured from the down point, not from the previous move. For
                // example, a down at (100, 200) and a move to (160, 180) pass (60, -20).
                MengActivity2.faceView.setLcationMove(
                        activity.tabItems.get(activity.pageIndex).getTips(),
                        activity.pageIndex,
                        activity.lastX - activity.downX,
                        activity.lastY - activity.downY
                );
                break;
            }

            case MotionEvent.ACTION_UP: {
                System.out.println("---action up-----");
                float xx = event.getX();
                float yy = event.getY();
                if (!activity.isDragging) return true;

                Boolean overDeleteArea = activity.deleteAreaRect.contains(event.getRawX(), event.getRawY());
                // The area is hidden on every drag release, whether or not the item is deleted.
                activity.deleteAreaView.setVisibility(View.GONE);

                // Released over the delete area: removes every selected state of this tab whose
                // time matches the deleted scene's time.
                if (overDeleteArea) {
                    long deletedTime = MengActivity2.faceView.deleteClickSence();
                    // Matches are gathered first and removed in one call, because removing them
                    // inside the index loop would skip the element after each removal.
                    ArrayList<SceneData> toRemove = new ArrayList<>();
                    for (int i = 0; i < MengActivity2.selectedStates.size(); i++) {
                        SceneData sceneData = MengActivity2.selectedStates.get(i);
                        if (sceneData.time == deletedTime && sceneData.tabPos == activity.pageIndex) {
                            toRemove.add(sceneData);
                        }
                    }
                    MengActivity2.selectedStates.removeAll(toRemove);
                    activity.soundPool.play(activity.deleteSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                }

                MengActivity2.faceView.setLcationEnd(
                        activity.tabItems.get(activity.pageIndex).getTips(),
                        activity.pageIndex,
                        activity.lastX - activity.downX,
                        activity.lastY - activity.downY
                );
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                System.out.println("---action down-----");
                float xx = event.getX();
                float yy = event.getY();
                activity.downX = event.getX();
                activity.downY = event.getY();
                activity.isDragging = MengActivity2.faceView.onClick(
                        activity.tabItems.get(activity.pageIndex).getTips(),
                        activity.pageIndex,
                        activity.downX,
                        activity.downY
                );
                if (activity.isDragging) {
                    // needRedraw tells PhotoButtonListener2 that the picture changed and must be
                    // saved again.
                    activity.needRedraw=true;
                    activity.deleteAreaView.setVisibility(View.VISIBLE);
                    activity.deleteAreaView.setBackgroundColor(Color.parseColor("#EEFFAEB9"));
                } else {
                    v.performClick();
                }
                break;
            }
            default:
                return true;
        }
        // Move and up reach this line only while dragging, so they return true; a down returns
        // false when no item was picked.
        return activity.isDragging;
    }
}
