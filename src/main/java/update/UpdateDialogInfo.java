/*
 * Plain holder of the four strings the update dialog reads: the title, the version shown after a
 * "v", the change text, and the link opened by the positive button. Each field stays null until
 * its setter runs.
 */
package update;

/**
 * What the update dialog shows: title, version, what changed, and the download link.
 */
public class UpdateDialogInfo {

    private String title;
    private String message;
    private String version;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
