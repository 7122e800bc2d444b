package recommend;

/**
 * A recommended app or resource of the house ads: its title, the page or store link it opens and
 * the picture or video that shows it.
 */
public final class ResourceInfo {
    public String title;
    public String link;
    public String url;
}
