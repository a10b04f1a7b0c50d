/*
 * Holds one element of the list that ApiInterface.getTab2Items returns, and the item Utils keeps
 * as the last one picked. It has only getters, so any values other than the initial ones can
 * arrive only by field reflection, as a JSON deserializer uses.
 */
package gr.brivetia.injectionservice.models;

/**
 * One news item of tab 2. Every String starts as "".
 */
public class Tab2Item {
    private String title = "";
    private String titleEl = "";
    private String content = "";
    private String contentEl = "";
    private String imgUrl = "";

    public Tab2Item() {
    }

    public String getTitle() {
        return title;
    }

    public String getTitleEl() {
        return titleEl;
    }

    public String getContent() {
        return content;
    }

    public String getContentEl() {
        return contentEl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
