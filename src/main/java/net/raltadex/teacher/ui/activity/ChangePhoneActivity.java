/*
 * Activity subclass of BaseActivity with no members of its own.
 */
package net.raltadex.teacher.ui.activity;

public class ChangePhoneActivity extends BaseActivity {
}
