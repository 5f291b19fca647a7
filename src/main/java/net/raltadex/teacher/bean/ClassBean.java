package net.raltadex.teacher.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The director's class list: the classes come under the answer's "root" key.
 */
public class ClassBean extends BaseBean {

    @JSONField(name = "root")
    private List<RootEntity> classes;

    public List<RootEntity> getClasses() {
        return classes;
    }

    public void setClasses(List<RootEntity> classes) {
        this.classes = classes;
    }

    public static class RootEntity {
        @JSONField(name = "class_id")
        private String classId;

        @JSONField(name = "class_name")
        private String className;

        @JSONField(name = "kindergarten_id")
        private String kindergartenId;

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getKindergartenId() {
            return kindergartenId;
        }

        public void setKindergartenId(String kindergartenId) {
            this.kindergartenId = kindergartenId;
        }
    }
}
