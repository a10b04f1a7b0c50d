/*
 * Holds one item's data as a mutable bean: two identifiers, a set of display strings each paired
 * with an "El" counterpart, a list of AppItemRecyEntry rows, a start/end pair of long millisecond
 * values and a list of AppItemStat entries. Each field starts as an empty string, an empty list or
 * 0, so a getter returns a non-null value unless a setter was given null. The list getters and
 * setters pass the list object itself rather than a copy, so a change made through either side
 * shows on both. updateRecyEntries changes the list in place, while setRecyEntries swaps the
 * reference.
 */
package gr.brivetia.injectionservice.models;

import java.util.ArrayList;
import java.util.List;

public class AppItem {
    private String id = "";
    private String userId = "";

    //Recycler properties
    private String recyTitle = "";
    /**
     * Each display string has an "El" partner, and nothing here keeps the two members of a pair in
     * step.
     */
    private String recyTitleEl = "";
    private String imgUrl = "";
    private String floaterText1 = "";
    private String floaterText1El = "";
    private String floaterText2 = "";
    private String floaterText2El = "";
    private String floaterText3 = "";
    private String floaterText3El = "";

    /**
     * Starts as its own empty list; it is replaced by setRecyEntries and refilled by
     * updateRecyEntries.
     */
    private List<AppItemRecyEntry> recyEntries = new ArrayList<>();

    // Calendar
    private long calendarStartUnixMillis = 0L;
    /**
     * Both bounds default to 0 and are never compared, so an end value before the start value is
     * accepted as is.
     */
    private long calendarEndUnixMillis = 0L;
    /**
     * The AppItemStat objects are kept by reference; their AppItemStat(AppItemStat) constructor
     * gives an independent copy if one is needed.
     */
    private List<AppItemStat> stats = new ArrayList<>();

    private String calendarIntentTitle = "";
    private String calendarIntentTitleEl = "";

    /**
     * Leaves every field at the defaults declared above.
     */
    public AppItem() {
    }

    public long getCalendarEndUnixMillis() {
        return calendarEndUnixMillis;
    }

    public String getCalendarIntentTitle() {
        return calendarIntentTitle;
    }

    public String getCalendarIntentTitleEl() {
        return calendarIntentTitleEl;
    }

    public long getCalendarStartUnixMillis() {
        return calendarStartUnixMillis;
    }

    public String getFloaterText1() {
        return floaterText1;
    }

    public String getFloaterText1El() {
        return floaterText1El;
    }

    public String getFloaterText2() {
        return floaterText2;
    }

    public String getFloaterText2El() {
        return floaterText2El;
    }

    public String getFloaterText3() {
        return floaterText3;
    }

    public String getFloaterText3El() {
        return floaterText3El;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Returns the live list, so adding or removing rows here changes this item directly.
     */
    public List<AppItemRecyEntry> getRecyEntries() {
        return recyEntries;
    }

    public String getRecyTitle() {
        return recyTitle;
    }

    public String getRecyTitleEl() {
        return recyTitleEl;
    }

    public List<AppItemStat> getStats() {
        return stats;
    }

    public String getUserId() {
        return userId;
    }

    public void setCalendarEndUnixMillis(long calendarEndUnixMillis) {
        this.calendarEndUnixMillis = calendarEndUnixMillis;
    }

    public void setCalendarIntentTitle(String calendarIntentTitle) {
        this.calendarIntentTitle = calendarIntentTitle;
    }

    public void setCalendarIntentTitleEl(String calendarIntentTitleEl) {
        this.calendarIntentTitleEl = calendarIntentTitleEl;
    }

    public void setCalendarStartUnixMillis(long calendarStartUnixMillis) {
        this.calendarStartUnixMillis = calendarStartUnixMillis;
    }

    public void setFloaterText1(String floaterText1) {
        this.floaterText1 = floaterText1;
    }

    public void setFloaterText1El(String floaterText1El) {
        this.floaterText1El = floaterText1El;
    }

    public void setFloaterText2(String floaterText2) {
        this.floaterText2 = floaterText2;
    }

    public void setFloaterText2El(String floaterText2El) {
        this.floaterText2El = floaterText2El;
    }

    public void setFloaterText3(String floaterText3) {
        this.floaterText3 = floaterText3;
    }

    public void setFloaterText3El(String floaterText3El) {
        this.floaterText3El = floaterText3El;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Keeps the caller's list object, so a later updateRecyEntries clears and refills that same
     * list.
     */
    public void setRecyEntries(List<AppItemRecyEntry> recyEntries) {
        this.recyEntries = recyEntries;
    }

    public void setRecyTitle(String recyTitle) {
        this.recyTitle = recyTitle;
    }

    public void setRecyTitleEl(String recyTitleEl) {
        this.recyTitleEl = recyTitleEl;
    }

    /**
     * Keeps the caller's list object; changes made to it afterwards show in getStats.
     */
    public void setStats(List<AppItemStat> stats) {
        this.stats = stats;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Clears the current list and then copies the given rows in, keeping the same list object, so
     * anyone holding getRecyEntries sees the new rows; for example, rows [a, b] updated with [c]
     * become [c]. A null argument makes addAll throw NullPointerException after the clear has
     * already run, which leaves the list empty.
     */
    public void updateRecyEntries(List<AppItemRecyEntry> list) {
        recyEntries.clear();
        recyEntries.addAll(list);
    }
}
