/*
 * An empty subclass of SceneMarker that adds no fields or behaviour.
 */
package app.model.scene;

public class SceneDataTypeA extends SceneMarker {
}
