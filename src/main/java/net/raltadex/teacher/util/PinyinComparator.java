package net.raltadex.teacher.util;

import net.raltadex.teacher.bean.StudentSortBean;

import java.util.Comparator;

/**
 * Orders by the letter filed under, A to Z, with "#" (names not starting with a letter) last.
 */
public class PinyinComparator implements Comparator<StudentSortBean> {

    @Override
    public int compare(StudentSortBean o1, StudentSortBean o2) {
        // Only one side being "#" decides here. With both or neither, plain string order applies,
        // so two "#" compare equal.
        if (o1.getSortLetters().equals("#") && !o2.getSortLetters().equals("#")) {
            return 1;
        } else if (!o1.getSortLetters().equals("#") && o2.getSortLetters().equals("#")) {
            return -1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
