/*
 * Holds a director login result: an int result code, a message, and a list of RootEntity records,
 * each carrying a director's profile, account, bank, password and session fields. Every member is
 * a plain field with a getter and a setter. Nothing validates, derives or copies values, so
 * whatever a caller sets is returned unchanged.
 */
package net.raltadex.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Until any setter runs, resultCode is 0 and message and root are null, so readers must not assume
 * a non-null list.
 */
public class DirecterLoginBean implements Serializable{

    private int resultCode;
    private String message;
    /**
     * Entries of the result. This may be null or an empty list, and callers need to check for
     * both.
     */
    private List<RootEntity> root;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRoot(List<RootEntity> root) {
        this.root = root;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored reference, not a copy, so adding to or removing from the list changes
     * this bean's contents.
     */
    public List<RootEntity> getRoot() {
        return root;
    }

    /**
     * Static nested, so instances are created without an outer DirecterLoginBean. Its fields are
     * declared in scattered groups between the accessors but form one flat record.
     */
    public static class RootEntity {
        private int directer_age;
        /**
         * Stored as a long, so only a plain digit sequence is held, and a leading zero or '+' has
         * no representation here.
         */
        private long phone_number;

        public void setDirecter_age(int directer_age) {
            this.directer_age = directer_age;
        }

        public void setPhone_number(long phone_number) {
            this.phone_number = phone_number;
        }

        public int getDirecter_age() {
            return directer_age;
        }

        public long getPhone_number() {
            return phone_number;
        }

        /**
         * Timestamp kept as unparsed text, so its format and ordering are whatever the setter
         * received.
         */
        private String last_login_time;
        /**
         * Held as plain text and returned as is by getLogin_password; the bean applies no
         * transformation.
         */
        private String login_password;

        public String getLast_login_time() {
            return last_login_time;
        }

        public void setLast_login_time(String last_login_time) {
            this.last_login_time = last_login_time;
        }

        public void setLogin_password(String login_password) {
            this.login_password = login_password;
        }

        public String getLogin_password() {
            return login_password;
        }

        private String directer_name;
        private String directer_birthday;
        /**
         * An int here, whereas LeaveBean and RecordBean keep kindergarten_id as a long, so copying
         * a value from them into this field narrows it.
         */
        private int kindergarten_id;
        private String directer_nickname;
        private String directer_face;

        public void setDirecter_name(String directer_name) {
            this.directer_name = directer_name;
        }

        public void setDirecter_birthday(String directer_birthday) {
            this.directer_birthday = directer_birthday;
        }

        public void setKindergarten_id(int kindergarten_id) {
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

        public String getDirecter_name() {
            return directer_name;
        }

        public String getDirecter_birthday() {
            return directer_birthday;
        }

        public int getKindergarten_id() {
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

        /**
         * Read and written by the accessors above; Java lets a field be declared after the methods
         * that use it.
         */
        private long directer_id;
        private String account_name;
        private String bank_card;
        private String open_bank;
        private String trade_password;
        /**
         * Session identifier kept as text; it is null until setSessionId runs.
         */
        private String sessionId;
        /**
         * roleType and directer_sex are raw int codes whose meanings are not defined in this
         * class. An unset value reads as 0, the same as a real code of 0.
         */
        private int roleType;
        private int directer_sex;
        /**
         * An int, so values run from -2147483648 to 2147483647, and no unit or scale is applied
         * here.
         */
        private int account_balance;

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

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public void setDirecter_sex(int directer_sex) {
            this.directer_sex = directer_sex;
        }

        public void setAccount_balance(int account_balance) {
            this.account_balance = account_balance;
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

        public int getRoleType() {
            return roleType;
        }

        public int getDirecter_sex() {
            return directer_sex;
        }

        public int getAccount_balance() {
            return account_balance;
        }
    }
}
