package app.model.scene;

/**
 * An empty class that SceneDataTypeA and SceneDataTypeB both extend.
 */
public class SceneMarker {
}
