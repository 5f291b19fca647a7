/*
 * Carries one evaluation record. Seven String fields are each bound by @JSONField to a key of the
 * same name. Values are set through the setters or the seven-argument constructor and read back
 * through the getters with no checks.
 */
package net.raltadex.teacher.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class EvaluateBean {

    @JSONField(name = "evaluate_teacher_name")
    private String evaluate_teacher_name;

    @JSONField(name = "evaluate_content")
    private String evaluate_content;

    /**
     * label_list arrives as a single String. This class does not split it, so any list handling is
     * left to callers.
     */
    @JSONField(name = "label_list")
    private String label_list;

    @JSONField(name = "evaluate_id")
    private String evaluate_id;

    @JSONField(name = "student_id")
    private String student_id;

    @JSONField(name = "evaluate_teacher_id")
    private String evaluate_teacher_id;

    /**
     * Binds the key getEvaluate_teacher_id, separate from evaluate_teacher_id above, so its
     * accessors are getGetEvaluate_teacher_id and setGetEvaluate_teacher_id. The two fields are
     * never compared or kept in step.
     */
    @JSONField(name = "getEvaluate_teacher_id")
    private String getEvaluate_teacher_id;

    public void setEvaluate_teacher_name(String evaluate_teacher_name) {
        this.evaluate_teacher_name = evaluate_teacher_name;
    }

    public void setEvaluate_content(String evaluate_content) {
        this.evaluate_content = evaluate_content;
    }

    public void setLabel_list(String label_list) {
        this.label_list = label_list;
    }

    public void setEvaluate_id(String evaluate_id) {
        this.evaluate_id = evaluate_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setEvaluate_teacher_id(String evaluate_teacher_id) {
        this.evaluate_teacher_id = evaluate_teacher_id;
    }

    public void setGetEvaluate_teacher_id(String getEvaluate_teacher_id) {
        this.getEvaluate_teacher_id = getEvaluate_teacher_id;
    }

    public EvaluateBean() {
    }

    /**
     * Arguments follow field order and are all Strings, so swapping evaluate_teacher_id with
     * getEvaluate_teacher_id compiles and stores each in the other's field.
     */
    public EvaluateBean(String evaluate_teacher_name, String evaluate_content, String label_list, String evaluate_id, String student_id, String evaluate_teacher_id, String getEvaluate_teacher_id) {
        this.evaluate_teacher_name = evaluate_teacher_name;
        this.evaluate_content = evaluate_content;
        this.label_list = label_list;
        this.evaluate_id = evaluate_id;
        this.student_id = student_id;
        this.evaluate_teacher_id = evaluate_teacher_id;
        this.getEvaluate_teacher_id = getEvaluate_teacher_id;
    }

    public String getEvaluate_teacher_name() {
        return evaluate_teacher_name;
    }

    public String getEvaluate_content() {
        return evaluate_content;
    }

    public String getLabel_list() {
        return label_list;
    }

    public String getEvaluate_id() {
        return evaluate_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getEvaluate_teacher_id() {
        return evaluate_teacher_id;
    }

    public String getGetEvaluate_teacher_id() {
        return getEvaluate_teacher_id;
    }
}
