package net.raltadex.teacher.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * A list of children (the answer's "root"); code is the answer's status (1 success). Also handed
 * between screens in a Bundle, hence Serializable.
 */
public class StudentBean implements Serializable {

    @JSONField(name = "resultCode", alternateNames = {"code"})
    private int code;

    private List<RootEntity> root;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<RootEntity> getRoot() {
        return root;
    }

    public void setRoot(List<RootEntity> root) {
        this.root = root;
    }

    public static class RootEntity implements Serializable {

        @JSONField(name = "student_id")
        private String studentId;

        @JSONField(name = "student_name")
        private String studentName;

        @JSONField(name = "student_face")
        private String studentFace;

        @JSONField(name = "class_id")
        private long classId;

        @JSONField(name = "class_name")
        private String className;

        @JSONField(name = "gps_id")
        private String gpsId;

        /** The day's attendance: 1 present, 2 absent, 3 on leave. */
        private int state;

        /** The pick-up status: 1 arrived, 2 not arrived, 3 on leave. */
        private int status;

        private String sortLetters;

        private boolean isSelected;

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getStudentFace() {
            return studentFace;
        }

        public void setStudentFace(String studentFace) {
            this.studentFace = studentFace;
        }

        public long getClassId() {
            return classId;
        }

        public void setClassId(long classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getGpsId() {
            return gpsId;
        }

        public void setGpsId(String gpsId) {
            this.gpsId = gpsId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }
}
