/*
 * Holds a leave query result: a result code, a message and a list of per-student entries, each
 * with class and kindergarten details and a nested list of leave records. Data flows only through
 * setters into fields and back out through getters, with no validation or conversion. Dates and
 * times are kept as strings, so any parsing or comparison is left to callers. RecordBean has the
 * same student part but nests shuttle records instead of leave records.
 */
package net.raltadex.teacher.bean;

import java.util.List;

/**
 * resultCode starts at 0, and message and root stay null until their setters run.
 */
public class LeaveBean {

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
     * Returns the held list itself, so callers see and cause changes through it; check for null
     * before iterating.
     */
    public List<RootEntity> getRoot() {
        return root;
    }

    /**
     * One student's entry. It is static nested, so it is built without an outer LeaveBean
     * instance.
     */
    public static class RootEntity {

        private long student_id;
        private String student_name;
        /**
         * student_sex, student_age and state are ints with no range checks, and an unset one reads
         * as 0, the same as a real zero.
         */
        private int student_sex;
        private int student_age;
        /**
         * student_birthday, current_date and entrance_date are unparsed strings, and text order
         * differs from numeric order: "10" sorts before "9". Compare parsed dates, not the
         * strings.
         */
        private String student_birthday;
        private String student_face;
        private long class_id;
        private String class_name;
        /**
         * A long here, while DirecterLoginBean.RootEntity keeps kindergarten_id as an int.
         */
        private long kindergarten_id;
        private String kindergarten_name;
        private String current_date;
        /**
         * Text as received, held apart from current_date; nothing here derives one from the other.
         */
        private String week;
        private String entrance_date;
        private int state;
        /**
         * A String id, unlike the numeric ids beside it, so it must be compared with equals rather
         * than ==.
         */
        private String gps_id;
        /**
         * Null until setLeaveList runs. Null and an empty list both mean no records but need
         * different checks.
         */
        private List<LeaveListEntity> leaveList;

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

        public void setLeaveList(List<LeaveListEntity> leaveList) {
            this.leaveList = leaveList;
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
         * Returns the stored list without copying, so edits made by the caller change this entry.
         */
        public List<LeaveListEntity> getLeaveList() {
            return leaveList;
        }

        /**
         * One leave record. Its student_id repeats the enclosing entry's student_id, and nothing
         * here keeps the two equal.
         */
        public static class LeaveListEntity {

            private long record_id;
            private long student_id;
            private long parent_id;
            /**
             * start_date and end_date are separate strings, with no check that the end falls on or
             * after the start.
             */
            private String start_date;
            private String end_date;
            private String submit_time;
            /**
             * Free-text description; it is null unless set.
             */
            private String leave_desc;

            public void setRecord_id(long record_id) {
                this.record_id = record_id;
            }

            public void setStudent_id(long student_id) {
                this.student_id = student_id;
            }

            public void setParent_id(long parent_id) {
                this.parent_id = parent_id;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public void setSubmit_time(String submit_time) {
                this.submit_time = submit_time;
            }

            public void setLeave_desc(String leave_desc) {
                this.leave_desc = leave_desc;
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

            public String getStart_date() {
                return start_date;

            }

            public String getEnd_date() {
                return end_date;
            }

            public String getSubmit_time() {
                return submit_time;
            }

            public String getLeave_desc() {
                return leave_desc;
            }


        }

    }
}
