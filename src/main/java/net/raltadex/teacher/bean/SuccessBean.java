package net.raltadex.teacher.bean;

import java.util.List;

/**
 * The answer of File_upload.do: one entry per uploaded file, each with the uri it is served at.
 */
public class SuccessBean extends BaseBean {

    private List<RootEntity> root;

    public List<RootEntity> getRoot() {
        return root;
    }

    public void setRoot(List<RootEntity> root) {
        this.root = root;
    }

    public static class RootEntity {
        private String uri;

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }
}
