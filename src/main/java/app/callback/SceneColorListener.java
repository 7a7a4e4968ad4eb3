package app.callback;

import java.util.List;

/**
 * Callback of the colour picker: gets the picked colour ([r, g, b]) and the scenes it recolours,
 * and supplies those scenes.
 */
public interface SceneColorListener {
    void onColorsChanged(List<Integer> color, List<Integer> scenes);
    List<Integer> getScenes();
}
