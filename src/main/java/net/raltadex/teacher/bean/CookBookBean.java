/*
 * Carries one recipe entry. fastjson maps keys such as breakfast_content and recipe_date onto six
 * String fields through their @JSONField names, and the getters and setters pass those Strings
 * through unchanged.
 */
package net.raltadex.teacher.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CookBookBean {

    /**
     * The field and its accessors are spelled breakfaseAfterContent, while the JSON key is
     * breakfast_after_content. The annotation is what ties them together, so renaming the field
     * keeps the mapping but changing the name attribute does not.
     */
    @JSONField(name = "breakfast_after_content")
    private String breakfaseAfterContent;

    @JSONField(name = "breakfast_content")
    private String breakfastContent;

    @JSONField(name = "dinner_suggestion")
    private String dinnerSuggestion;

    @JSONField(name = "lunch_after_content")
    private String lunchAfterContent;

    @JSONField(name = "lunch_content")
    private String lunchContent;

    @JSONField(name = "recipe_date")
    private String recipeDate;

    /**
     * Leaves all six fields null until they are set.
     */
    public CookBookBean() {
    }

    /**
     * All six arguments are Strings in field order. Swapping two, such as lunchContent and
     * lunchAfterContent, still compiles and stores each in the other's field.
     */
    public CookBookBean(String breakfaseAfterContent, String breakfastContent, String dinnerSuggestion, String lunchAfterContent, String lunchContent, String recipeDate) {
        this.breakfaseAfterContent = breakfaseAfterContent;
        this.breakfastContent = breakfastContent;
        this.dinnerSuggestion = dinnerSuggestion;
        this.lunchAfterContent = lunchAfterContent;
        this.lunchContent = lunchContent;
        this.recipeDate = recipeDate;
    }

    public String getBreakfaseAfterContent() {
        return breakfaseAfterContent;
    }

    public void setBreakfaseAfterContent(String breakfaseAfterContent) {
        this.breakfaseAfterContent = breakfaseAfterContent;
    }

    public String getBreakfastContent() {
        return breakfastContent;
    }

    public void setBreakfastContent(String breakfastContent) {
        this.breakfastContent = breakfastContent;
    }

    public String getDinnerSuggestion() {
        return dinnerSuggestion;
    }

    public void setDinnerSuggestion(String dinnerSuggestion) {
        this.dinnerSuggestion = dinnerSuggestion;
    }

    public String getLunchAfterContent() {
        return lunchAfterContent;
    }

    public void setLunchAfterContent(String lunchAfterContent) {
        this.lunchAfterContent = lunchAfterContent;
    }

    public String getLunchContent() {
        return lunchContent;
    }

    public void setLunchContent(String lunchContent) {
        this.lunchContent = lunchContent;
    }

    public String getRecipeDate() {
        return recipeDate;
    }

    public void setRecipeDate(String recipeDate) {
        this.recipeDate = recipeDate;
    }
}
