/*
 * Pairs a title with an int drawable value in public, mutable fields.
 */
package net.raltadex.teacher.bean;

public class GroupBean {
	
	public String title;
	public int drawable;
	
	public GroupBean(String title, int drawable) {
		this.title = title;
		this.drawable = drawable;
	}
}
