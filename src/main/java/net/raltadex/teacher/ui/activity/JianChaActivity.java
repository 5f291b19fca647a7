package net.raltadex.teacher.ui.activity;

/**
 * The teacher's install check (检查安装): the children of the teacher's own class; a child opens
 * its parents with their last login.
 */
public class JianChaActivity extends ParentMallActivity {

    @Override
    protected String getTitleText() {
        return "检查安装";
    }

    @Override
    protected Class<?> getStudentActivity() {
        return ClassJianChaActivity.class;
    }
}
