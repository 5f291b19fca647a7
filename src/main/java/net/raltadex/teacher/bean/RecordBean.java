/*
 * Holds a shuttle record result: a result code, a message and a list of per-student entries, each
 * with student, class and kindergarten details and a nested list of shuttle records. It mirrors
 * LeaveBean field for field on the student part and differs only in the nested list and its record
 * type. Every accessor just stores or returns a field, so values pass through unchanged and unset
 * fields stay null or 0.
 */
package net.raltadex.teacher.bean;

import java.util.List;

/**
 * Until the setters run, resultCode is 0 and message and root are null.
 */
public class RecordBean {

    private int resultCode;
    private String message;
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
     * Returns the stored list itself, so a caller that sorts or filters it changes this bean.
     */
    public List<RootEntity> getRoot() {
        return root;
    }

    /**
     * Static nested, so entries are made without an outer RecordBean. Each entry holds one
     * student's details and shuttle records.
     */
    public static class RootEntity {

        private long student_id;
        private String student_name;
        /**
         * student_sex, student_age and state are ints with no bounds, and 0 is both the unset
         * value and a possible code.
         */
        private int student_sex;
        private int student_age;
        /**
         * The date fields are unparsed strings, so text order differs from date order when lengths
         * differ; for example, "10" sorts before "9".
         */
        private String student_birthday;
        private String student_face;
        private long class_id;
        private String class_name;
        /**
         * A long here, as in LeaveBean, but an int in DirecterLoginBean.RootEntity.
         */
        private long kindergarten_id;
        private String kindergarten_name;
        private String current_date;
        private String week;
        private String entrance_date;
        private int state;
        /**
         * A text id, so it must be compared with equals rather than ==.
         */
        private String gps_id;
        /**
         * Null until setShuttleList runs, so code that iterates it must treat null and empty
         * separately.
         */
        private List<ShuttleListEntity> shuttleList;

        public void setStudent_id(long student_id) {
            this.student_id = student_id;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public void setStudent_sex(int student_sex) {
            this.student_sex = student_sex;
        }

        public void setStudent_age(int student_age) {
            this.student_age = student_age;
        }

        public void setStudent_birthday(String student_birthday) {
            this.student_birthday = student_birthday;
        }

        public void setStudent_face(String student_face) {
            this.student_face = student_face;
        }

        public void setClass_id(long class_id) {
            this.class_id = class_id;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setKindergarten_id(long kindergarten_id) {
            this.kindergarten_id = kindergarten_id;
        }

        public void setKindergarten_name(String kindergarten_name) {
            this.kindergarten_name = kindergarten_name;
        }

        public void setCurrent_date(String current_date) {
            this.current_date = current_date;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setEntrance_date(String entrance_date) {
            this.entrance_date = entrance_date;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setGps_id(String gps_id) {
            this.gps_id = gps_id;
        }

        public void setShuttleList(List<ShuttleListEntity> shuttleList) {
            this.shuttleList = shuttleList;
        }

        public long getStudent_id() {
            return student_id;
        }

        public String getStudent_name() {
            return student_name;
        }

        public int getStudent_sex() {
            return student_sex;
        }

        public int getStudent_age() {
            return student_age;
        }

        public String getStudent_birthday() {
            return student_birthday;
        }

        public String getStudent_face() {
            return student_face;
        }

        public long getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public long getKindergarten_id() {
            return kindergarten_id;
        }

        public String getKindergarten_name() {
            return kindergarten_name;
        }

        public String getCurrent_date() {
            return current_date;
        }

        public String getWeek() {
            return week;
        }

        public String getEntrance_date() {
            return entrance_date;
        }

        public int getState() {
            return state;
        }

        public String getGps_id() {
            return gps_id;
        }

        /**
         * Returns the list without copying, so caller changes show up in this entry.
         */
        public List<ShuttleListEntity> getShuttleList() {
            return shuttleList;
        }

        /**
         * One shuttle record. Its student_id duplicates the enclosing entry's, and no code keeps
         * the two in step.
         */
        public static class ShuttleListEntity {

            private long record_id;
            private long student_id;
            private long parent_id;
            /**
             * action_type is a raw int code and action_desc is separate free text; nothing here
             * ties a given code to a description.
             */
            private int action_type;
            private String action_desc;
            /**
             * Submission time is kept as text, so ordering records by time needs parsing first.
             */
            private String submit_time;

            public void setRecord_id(long record_id) {
                this.record_id = record_id;
            }

            public void setStudent_id(long student_id) {
                this.student_id = student_id;
            }

            public void setParent_id(long parent_id) {
                this.parent_id = parent_id;
            }

            public void setAction_type(int action_type) {
                this.action_type = action_type;
            }

            public void setAction_desc(String action_desc) {
                this.action_desc = action_desc;
            }

            public void setSubmit_time(String submit_time) {
                this.submit_time = submit_time;
            }

            public long getRecord_id() {
                return record_id;
            }

            public long getStudent_id() {
                return student_id;
            }

            public long getParent_id() {
                return parent_id;
            }

            public int getAction_type() {
                return action_type;
            }

            public String getAction_desc() {
                return action_desc;
            }

            public String getSubmit_time() {
                return submit_time;
            }

        }
    }
}
