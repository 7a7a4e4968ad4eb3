package app.listener;

/** The image loader kept by the application (UriImageLoader). */
public interface ConfigListener {
}
