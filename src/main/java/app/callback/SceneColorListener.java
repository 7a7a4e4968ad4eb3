package app.callback;

import java.util.List;

/**
 * Callback pair for a scene's colours: notifies old and new values and supplies the current list.
 */
public interface SceneColorListener {
    void onColorsChanged(List<Integer> oldColor, List<Integer> newColor);
    List<Integer> getColors();
}
