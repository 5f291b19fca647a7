/*
 * Wraps a single ArrayList of TeacherBean objects in a Serializable holder with a constructor,
 * getter and setter.
 */
package net.raltadex.teacher.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Teacher implements Serializable {
	ArrayList<TeacherBean> teacherBeans;

	public Teacher(ArrayList<TeacherBean> teacherBeans) {
		this.teacherBeans = teacherBeans;
	}

	public ArrayList<TeacherBean> getTeacherBeans() {
		return teacherBeans;
	}

	public void setTeacherBeans(ArrayList<TeacherBean> teacherBeans) {
		this.teacherBeans = teacherBeans;
	}
	
}
