/*
 * Holds a school bus list: it extends BaseBean and adds a list of RootEntity records with GPS id,
 * kindergarten id, license plate, bus id and bus number. Fastjson's JSONField annotations bind the
 * snake_case keys to the camelCase fields.
 */
package net.raltadex.teacher.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SchoolCarBean extends BaseBean {


    private List<RootEntity> root;

    public List<RootEntity> getRoot() {
        return root;
    }

    public void setRoot(List<RootEntity> root) {
        this.root = root;
    }

    /**
     * An inner class, not static, so Java code can only create an instance through an enclosing
     * SchoolCarBean, for example outer.new RootEntity().
     */
    public class RootEntity {
        /**
         * Fastjson reads and writes the key given in JSONField, not the Java field name, so
         * renaming the field keeps the same key.
         */
        @JSONField(name = "gps_id")
        private String gpsId;
        @JSONField(name = "kindergarten_id")
        private long kindergartenId;
        @JSONField(name = "license_plate")
        private String licensePlate;
        @JSONField(name = "school_bus_id")
        private long schoolBusId;
        @JSONField(name = "school_bus_number")
        private String schoolBusNumber;

        public String getGpsId() {
            return gpsId;
        }

        public void setGpsId(String gpsId) {
            this.gpsId = gpsId;
        }

        public long getKindergartenId() {
            return kindergartenId;
        }

        public void setKindergartenId(long kindergartenId) {
            this.kindergartenId = kindergartenId;
        }

        public String getLicensePlate() {
            return licensePlate;
        }

        public void setLicensePlate(String licensePlate) {
            this.licensePlate = licensePlate;
        }

        public long getSchoolBusId() {
            return schoolBusId;
        }

        public void setSchoolBusId(long schoolBusId) {
            this.schoolBusId = schoolBusId;
        }

        public String getSchoolBusNumber() {
            return schoolBusNumber;
        }

        public void setSchoolBusNumber(String schoolBusNumber) {
            this.schoolBusNumber = schoolBusNumber;
        }
    }
}
