package model;

/**
 * One picture of the DIY editor's catalogues (a background, a sticker, a live sticker): its name,
 * category, preview and picture URLs, and the file it is saved to.
 */
public class ImageItem {
    public String name;
    public String url;
    public String previewUrl;
    public String localPath;
    public String category;
}
