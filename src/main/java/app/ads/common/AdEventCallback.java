package app.ads.common;

/**
 * Where and under which type ad events would be uploaded (AdManager builds one when EventUpLoad is
 * on); the listeners only test it for null.
 */
public class AdEventCallback {
    /**
     * Both values are stored as given; neither is checked for null here.
     */
    public final String url;
    public final String type;

    public AdEventCallback(String url, String type) {
        this.url = url;
        this.type = type;
    }
}
