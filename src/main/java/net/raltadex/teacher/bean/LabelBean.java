package net.raltadex.teacher.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * An evaluation label: its id and name from the label list, and whether it is chosen (tag).
 */
public class LabelBean {

    @JSONField(name = "label_id")
    private int id;

    @JSONField(name = "label_name")
    private String name;

    private boolean tag;

    public LabelBean() {
    }

    public LabelBean(int id, String name, boolean tag) {
        this.id = id;
        this.name = name;
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }
}
