/*
 * Holds the app's look and texts: colour strings, text pairs in two languages, image URLs,
 * switches for the navigation entries and two flags named for HTML. All fields are private, have
 * initial values and are read only through getters, so an instance made with the no-argument
 * constructor is usable as it is. Screens choose between a text and its El twin: the twin wins
 * when the app is Greek or the plain text is empty, which is how the empty defaults fall back.
 */
package gr.brivetia.injectionservice.models;

/**
 * The app's look and texts from the server. Colours are "#RRGGBB" strings, valid by default, since
 * the splash screen paints with a new Settings before any arrive; each text has its Greek (El) twin.
 */
public class Settings {
    /**
     * colorPrimaryDark goes through Color.parseColor in every activity's onCreate, and parseColor
     * throws IllegalArgumentException on a malformed string; all colours here share the #RRGGBB
     * form it accepts.
     */
    private String colorPrimary = "#1565C0";
    private String colorPrimaryDark = "#0D47A1";
    private String colorWhite = "#FFFFFF";
    private String colorButton = "#1565C0";
    private String colorButtonText = "#FFFFFF";
    private String colorNavDrawer = "#FFFFFF";
    private String colorNavDrawerHeader = "#1565C0";
    private String colorNavDrawerIcon = "#1565C0";
    private String colorNavDrawerText = "#212121";
    private String colorBtmNavActive = "#FFFFFF";
    private String colorBtmNavInctive = "#90CAF9";
    private String colorTextDisabled = "#9E9E9E";
    /**
     * Texts start empty; textPrimaryToolbar is the only one without an El twin, and for the pairs
     * an empty plain text sends the screens to the twin, as BottomNavContactFragment does with
     * textContact.
     */
    private String textPrimaryToolbar = "";
    private String textBottomNav1 = "";
    private String textBottomNav1El = "";
    private String textBottomNav2 = "";
    private String textBottomNav2El = "";
    private String textBottomNav3 = "";
    private String textBottomNav3El = "";
    private String textBottomNav4 = "";
    private String textBottomNav4El = "";
    private String textTos = "";
    private String textTosEl = "";
    private String textPp = "";
    private String textPpEl = "";
    private String textContact = "";
    private String textContactEl = "";
    private String textAddAppItemRecyEntryExtraDetailsHint = "";
    private String textAddAppItemRecyEntryExtraDetailsHintEl = "";
    private String textAddAppItemRecyEntryJsonTitle1 = "";
    private String textAddAppItemRecyEntryJsonTitle1El = "";
    private String textAddAppItemRecyEntryJsonTitle2 = "";
    private String textAddAppItemRecyEntryJsonTitle2El = "";
    private String textAddAppItemRecyEntryJsonTitle3 = "";
    private String textAddAppItemRecyEntryJsonTitle3El = "";
    /**
     * Image URLs start empty and have no El variants, so one URL serves both languages.
     */
    private String navHeaderImageUrl = "";
    private String bottomNav1ImageUrl = "";
    private String bottomNav2ImageUrl = "";
    private String bottomNav3ImageUrl = "";
    private String bottomNav4ImageUrl = "";
    private String addAppItemRecyEntryDefaultIconUrl = "";
    /**
     * Navigation switches start true, so each entry is on unless a different value is set.
     */
    private boolean navHomeEnabled = true;
    private boolean navProfileEnabled = true;
    private boolean navTosEnabled = true;
    private boolean navPpEnabled = true;
    private boolean navSettingsEnabled = true;
    private boolean navLogoutEnabled = true;
    /**
     * Both flags start false, unlike the navigation switches.
     */
    private boolean tosHtml = false;
    private boolean ppHtml = false;

    /**
     * Nothing is assigned here; the field initialisers give a new instance its full defaults, and
     * no field starts null.
     */
    public Settings() {
    }

    /**
     * Getters return the stored field with no fallback or parsing; choosing a language and turning
     * colours into ints are left to the callers.
     */
    public String getColorPrimary() {
        return colorPrimary;
    }

    /**
     * Every activity reads this for its status bar before setContentView, so an invalid value
     * fails onCreate.
     */
    public String getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public String getColorWhite() {
        return colorWhite;
    }

    public String getColorButton() {
        return colorButton;
    }

    public String getColorButtonText() {
        return colorButtonText;
    }

    public String getColorNavDrawer() {
        return colorNavDrawer;
    }

    public String getColorNavDrawerHeader() {
        return colorNavDrawerHeader;
    }

    public String getColorNavDrawerIcon() {
        return colorNavDrawerIcon;
    }

    public String getColorNavDrawerText() {
        return colorNavDrawerText;
    }

    public String getColorBtmNavActive() {
        return colorBtmNavActive;
    }

    public String getColorBtmNavInctive() {
        return colorBtmNavInctive;
    }

    public String getColorTextDisabled() {
        return colorTextDisabled;
    }

    /**
     * With no El twin, the same toolbar text shows whatever the language.
     */
    public String getTextPrimaryToolbar() {
        return textPrimaryToolbar;
    }

    public String getTextBottomNav1() {
        return textBottomNav1;
    }

    public String getTextBottomNav1El() {
        return textBottomNav1El;
    }

    public String getTextBottomNav2() {
        return textBottomNav2;
    }

    public String getTextBottomNav2El() {
        return textBottomNav2El;
    }

    public String getTextBottomNav3() {
        return textBottomNav3;
    }

    public String getTextBottomNav3El() {
        return textBottomNav3El;
    }

    public String getTextBottomNav4() {
        return textBottomNav4;
    }

    public String getTextBottomNav4El() {
        return textBottomNav4El;
    }

    public String getTextTos() {
        return textTos;
    }

    public String getTextTosEl() {
        return textTosEl;
    }

    public String getTextPp() {
        return textPp;
    }

    public String getTextPpEl() {
        return textPpEl;
    }

    /**
     * Shown by BottomNavContactFragment only when the app is not Greek and this text is non-empty.
     */
    public String getTextContact() {
        return textContact;
    }

    /**
     * The contact tab shows this whenever the app is Greek or textContact is empty.
     */
    public String getTextContactEl() {
        return textContactEl;
    }

    public String getTextAddAppItemRecyEntryExtraDetailsHint() {
        return textAddAppItemRecyEntryExtraDetailsHint;
    }

    public String getTextAddAppItemRecyEntryExtraDetailsHintEl() {
        return textAddAppItemRecyEntryExtraDetailsHintEl;
    }

    public String getTextAddAppItemRecyEntryJsonTitle1() {
        return textAddAppItemRecyEntryJsonTitle1;
    }

    public String getTextAddAppItemRecyEntryJsonTitle1El() {
        return textAddAppItemRecyEntryJsonTitle1El;
    }

    public String getTextAddAppItemRecyEntryJsonTitle2() {
        return textAddAppItemRecyEntryJsonTitle2;
    }

    public String getTextAddAppItemRecyEntryJsonTitle2El() {
        return textAddAppItemRecyEntryJsonTitle2El;
    }

    public String getTextAddAppItemRecyEntryJsonTitle3() {
        return textAddAppItemRecyEntryJsonTitle3;
    }

    public String getTextAddAppItemRecyEntryJsonTitle3El() {
        return textAddAppItemRecyEntryJsonTitle3El;
    }

    public String getNavHeaderImageUrl() {
        return navHeaderImageUrl;
    }

    public String getBottomNav1ImageUrl() {
        return bottomNav1ImageUrl;
    }

    public String getBottomNav2ImageUrl() {
        return bottomNav2ImageUrl;
    }

    public String getBottomNav3ImageUrl() {
        return bottomNav3ImageUrl;
    }

    public String getBottomNav4ImageUrl() {
        return bottomNav4ImageUrl;
    }

    public String getAddAppItemRecyEntryDefaultIconUrl() {
        return addAppItemRecyEntryDefaultIconUrl;
    }

    public boolean isNavHomeEnabled() {
        return navHomeEnabled;
    }

    public boolean isNavProfileEnabled() {
        return navProfileEnabled;
    }

    public boolean isNavTosEnabled() {
        return navTosEnabled;
    }

    public boolean isNavPpEnabled() {
        return navPpEnabled;
    }

    public boolean isNavSettingsEnabled() {
        return navSettingsEnabled;
    }

    public boolean isNavLogoutEnabled() {
        return navLogoutEnabled;
    }

    /**
     * Read-only like every field here; nothing in this class changes it after construction.
     */
    public boolean isTosHtml() {
        return tosHtml;
    }

    public boolean isPpHtml() {
        return ppHtml;
    }
}
