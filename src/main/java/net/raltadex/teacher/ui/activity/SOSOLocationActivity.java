package net.raltadex.teacher.ui.activity;

/**
 * Picks a location to share in a chat; started by RongYunContext's location provider.
 */
public class SOSOLocationActivity extends BaseActivity {
}
