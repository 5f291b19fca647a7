/*
 * Holds one account record as read from JSON. Every field carries a @JSONField name equal to its
 * own name, so the snake_case keys, plus roleType, sessionId and token, map one to one. Setters
 * come first and getters after, each simply storing or returning its field. Because it implements
 * Serializable and every field is a String or a long, the whole record can be written out and read
 * back with Java serialization.
 */
package net.raltadex.teacher.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BossBean implements Serializable {

    /**
     * account_balance is a String here, whereas DirecterBean keeps its balance as a double, so
     * moving a value between the two needs an explicit parse or format.
     */
    @JSONField(name = "account_balance")
    private String account_balance;

    @JSONField(name = "account_name")
    private String account_name;

    @JSONField(name = "bank_card")
    private String bank_card;

    @JSONField(name = "directer_age")
    private String directer_age;

    @JSONField(name = "directer_birthday")
    private String directer_birthday;

    @JSONField(name = "directer_face")
    private String directer_face;

    /**
     * directer_id and phone_number are longs. When their keys are absent they stay at 0, not null,
     * so a stored 0 cannot be told apart from a missing value.
     */
    @JSONField(name = "directer_id")
    private long directer_id;

    @JSONField(name = "directer_name")
    private String directer_name;

    @JSONField(name = "directer_nickname")
    private String directer_nickname;

    @JSONField(name = "directer_sex")
    private String directer_sex;

    @JSONField(name = "kindergarten_id")
    private String kindergarten_id;

    @JSONField(name = "last_login_time")
    private String last_login_time;

    /**
     * login_password and trade_password are kept exactly as the strings received, and are written
     * back out unchanged when the bean is serialized.
     */
    @JSONField(name = "login_password")
    private String login_password;

    @JSONField(name = "open_bank")
    private String open_bank;

    @JSONField(name = "phone_number")
    private long phone_number;

    /**
     * Stored as a long, but setRoleType takes an int. Code can therefore only set values in int
     * range even though getRoleType returns a long; for example, setRoleType(2) stores 2L.
     */
    @JSONField(name = "roleType")
    private long roleType;

    /**
     * sessionId and token are plain Strings with no checks. getToken and setToken sit apart from
     * the other accessors but behave the same way.
     */
    @JSONField(name = "sessionId")
    private String sessionId;

    @JSONField(name = "token")
    private String token;

    @JSONField(name = "trade_password")
    private String trade_password;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDirecter_age(String directer_age) {
        this.directer_age = directer_age;
    }

    public void setPhone_number(long phone_number) {
        this.phone_number = phone_number;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setLogin_password(String login_password) {
        this.login_password = login_password;
    }

    public void setDirecter_name(String directer_name) {
        this.directer_name = directer_name;
    }

    public void setDirecter_birthday(String directer_birthday) {
        this.directer_birthday = directer_birthday;
    }

    public void setKindergarten_id(String kindergarten_id) {
        this.kindergarten_id = kindergarten_id;
    }

    public void setDirecter_nickname(String directer_nickname) {
        this.directer_nickname = directer_nickname;
    }

    public void setDirecter_face(String directer_face) {
        this.directer_face = directer_face;
    }

    public void setDirecter_id(long directer_id) {
        this.directer_id = directer_id;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public void setOpen_bank(String open_bank) {
        this.open_bank = open_bank;
    }

    public void setTrade_password(String trade_password) {
        this.trade_password = trade_password;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * The int argument widens to long on assignment, and there is no matching setter that takes a
     * long.
     */
    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setDirecter_sex(String directer_sex) {
        this.directer_sex = directer_sex;
    }

    public void setAccount_balance(String account_balance) {
        this.account_balance = account_balance;
    }

    public String getDirecter_age() {
        return directer_age;
    }

    public long getPhone_number() {
        return phone_number;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getLogin_password() {
        return login_password;
    }

    public String getDirecter_name() {
        return directer_name;
    }

    public String getDirecter_birthday() {
        return directer_birthday;
    }

    public String getKindergarten_id() {
        return kindergarten_id;
    }

    public String getDirecter_nickname() {
        return directer_nickname;
    }

    public String getDirecter_face() {
        return directer_face;
    }

    public long getDirecter_id() {
        return directer_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getBank_card() {
        return bank_card;
    }

    public String getOpen_bank() {
        return open_bank;
    }

    public String getTrade_password() {
        return trade_password;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getRoleType() {
        return roleType;
    }

    public String getDirecter_sex() {
        return directer_sex;
    }

    public String getAccount_balance() {
        return account_balance;
    }
}
