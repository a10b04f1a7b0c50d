/*
 * Holds one element of the list that ApiInterface.getTab4Items returns for a user id and token. It
 * has only getters, so any values other than the initial ones can arrive only by field reflection,
 * as a JSON deserializer uses.
 */
package gr.brivetia.injectionservice.models;

/**
 * One dated row of tab 4. Every String starts as "".
 */
public class Tab4Item {
    private String date = "";
    private String title = "";
    private String titleEl = "";
    private String content = "";
    private String contentEl = "";

    public Tab4Item() {
    }

    public String getDate() {
        return date;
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
}
