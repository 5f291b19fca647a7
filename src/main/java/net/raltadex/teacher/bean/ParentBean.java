/*
 * Holds a parent list result: a result code, a message and a list of Parent records with id, name,
 * role, phone, last login, face, address and a sort key. Values move in and out only through
 * setters and getters, unchanged.
 */
package net.raltadex.teacher.bean;

import java.util.List;

public class ParentBean {

    private int resultCode;
    private String message;
    /**
     * Null until setRoot runs; getRoot returns this same list, not a copy.
     */
    private List<Parent> root;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRoot(List<Parent> root) {
        this.root = root;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public List<Parent> getRoot() {
        return root;
    }

    public static class Parent {

        private long parent_id;
        private String parent_name;
        /**
         * A raw int role code whose meanings are not defined in this class; an unset value reads
         * as 0.
         */
        private int parent_role;
        /**
         * A long, so only the digits of a number are held, with no leading zeros or symbols.
         */
        private long phone_number;
        private String last_login_time;
        private String parent_face;
        private String home_address;
        /**
         * Not derived here from parent_name: it stays null unless setSortLetters is called, so any
         * sorting by it must handle null.
         */
        private String sortLetters;//显示数据拼音的首字母

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public void setParent_id(long parent_id) {
            this.parent_id = parent_id;
        }

        public void setParent_name(String parent_name) {
            this.parent_name = parent_name;
        }

        public void setParent_role(int parent_role) {
            this.parent_role = parent_role;
        }

        public void setPhone_number(long phone_number) {
            this.phone_number = phone_number;
        }

        public void setLast_login_time(String last_login_time) {
            this.last_login_time = last_login_time;
        }

        public void setParent_face(String parent_face) {
            this.parent_face = parent_face;
        }

        public void setHome_address(String home_address) {
            this.home_address = home_address;
        }

        public long getParent_id() {
            return parent_id;
        }

        public String getParent_name() {
            return parent_name;
        }

        public int getParent_role() {
            return parent_role;
        }

        public long getPhone_number() {
            return phone_number;
        }

        public String getLast_login_time() {
            return last_login_time;
        }

        public String getParent_face() {
            return parent_face;
        }

        public String getHome_address() {
            return home_address;
        }
    }
}
