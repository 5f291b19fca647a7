/*
 * Holds a list of schedule entries, with root carrying one Root per entry. Each Root has a course
 * id, a date and seven String slots named for parts of the day, from breakfast through
 * class_three. Nothing is parsed or checked here; each accessor reads or writes its field as is.
 */
package net.raltadex.teacher.bean;

import java.util.List;

public class CloudClassBean extends BaseBean {
    /**
     * Has no access modifier, so classes in this package can read and replace it without going
     * through getRoot or setRoot.
     */
    List<Root> root;

    public List<Root> getRoot() {
        return root;
    }

    public void setRoot(List<Root> root) {
        this.root = root;
    }

    public class Root {
        private String course_id;

        private String course_date;

        private String breakfast;

        private String class_one;

        private String breakfast_after;

        private String class_two;

        private String lunch;

        private String siesta;

        private String class_three;

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public void setCourse_date(String course_date) {
            this.course_date = course_date;
        }

        public void setBreakfast(String breakfast) {
            this.breakfast = breakfast;
        }

        public void setClass_one(String class_one) {
            this.class_one = class_one;
        }

        public void setBreakfast_after(String breakfast_after) {
            this.breakfast_after = breakfast_after;
        }

        public void setClass_two(String class_two) {
            this.class_two = class_two;
        }

        public void setLunch(String lunch) {
            this.lunch = lunch;
        }

        public void setSiesta(String siesta) {
            this.siesta = siesta;
        }

        public void setClass_three(String class_three) {
            this.class_three = class_three;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getCourse_date() {
            return course_date;
        }

        public String getBreakfast() {
            return breakfast;
        }

        public String getClass_one() {
            return class_one;
        }

        public String getBreakfast_after() {
            return breakfast_after;
        }

        public String getClass_two() {
            return class_two;
        }

        public String getLunch() {
            return lunch;
        }

        public String getSiesta() {
            return siesta;
        }

        public String getClass_three() {
            return class_three;
        }
    }
}
