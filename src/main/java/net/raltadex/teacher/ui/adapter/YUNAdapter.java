package net.raltadex.teacher.ui.adapter;

/**
 * Labels of the expert video label popup; works as BabyYunAdapter.
 */
public class YUNAdapter extends BabyYunAdapter {
}
