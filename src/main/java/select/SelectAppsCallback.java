package select;

/** The host of an app picker's pages: fills a page with its apps when the page is shown. */
public interface SelectAppsCallback {
    void loadPage(int page);
}
