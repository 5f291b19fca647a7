/*
 * Holds a parsed list of adverts. fastjson fills root with one Advert per array element, matching
 * each JSON key to a field through its @JSONField name. The getters return the values unchanged,
 * and anything beyond root comes from BaseBean.
 */
package net.raltadex.teacher.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdvertBean extends BaseBean {
    /**
     * Stays null until setRoot is called or a parse supplies it. getRoot returns this same list
     * object, so changes made through it show in the bean.
     */
    private List<Advert> root;

    public List<Advert> getRoot() {
        return root;
    }

    public void setRoot(List<Advert> root) {
        this.root = root;
    }

    /**
     * Declared as a non-static inner class, so code that creates one by hand needs an enclosing
     * AdvertBean, as in bean.new Advert().
     */
    public class Advert {
        @JSONField(name = "advert_content")
        private String advertContent;

        /**
         * Kept as a long, unlike the String ids in most of the other beans here, so advert_id
         * values are read as numbers.
         */
        @JSONField(name = "advert_id")
        private long advertId;

        @JSONField(name = "advert_image")
        private String advertImage;

        @JSONField(name = "advert_title")
        private String advertTitle;

        @JSONField(name = "push_time")
        private String pushTime;

        @JSONField(name = "sn")
        private int sn;

        @JSONField(name = "state")
        private int state;

        public String getAdvertContent() {
            return advertContent;
        }

        public void setAdvertContent(String advertContent) {
            this.advertContent = advertContent;
        }

        public long getAdvertId() {
            return advertId;
        }

        public void setAdvertId(long advertId) {
            this.advertId = advertId;
        }

        public String getAdvertImage() {
            return advertImage;
        }

        public void setAdvertImage(String advertImage) {
            this.advertImage = advertImage;
        }

        public String getAdvertTitle() {
            return advertTitle;
        }

        public void setAdvertTitle(String advertTitle) {
            this.advertTitle = advertTitle;
        }

        public String getPushTime() {
            return pushTime;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }

        public int getSn() {
            return sn;
        }

        public void setSn(int sn) {
            this.sn = sn;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
