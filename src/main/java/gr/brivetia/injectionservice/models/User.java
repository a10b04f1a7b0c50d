/*
 * Carries the account both ways: login, logout, registerPushToken and updateSettings send a whole
 * User as the request body, and DBUtils stores one as JSON between runs. The token is the field
 * that changes on logout, where DBUtils.dbLogout empties it and keeps the rest.
 */
package gr.brivetia.injectionservice.models;

/**
 * Plain model. Every String starts as "", so a new user holds no nulls.
 */
public class User {
    private String id = "";
    private String token = "";
    private String email = "";
    /**
     * No getter exists, so the value is read only when the whole object is serialized, as for the
     * login body.
     */
    private String password = "";
    private String firstName = "";
    private String lastName = "";
    private String phone = "";
    private String pushToken = "";
    /**
     * Follows the push switch on the settings screen; AccountTest expects it true both in the
     * stored user and at the server after a successful toggle.
     */
    private boolean settingsPushEnabled = false;

    public User() {
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSettingsPushEnabled() {
        return settingsPushEnabled;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setSettingsPushEnabled(boolean settingsPushEnabled) {
        this.settingsPushEnabled = settingsPushEnabled;
    }
}
