package net.raltadex.teacher.service;

import java.util.List;

import net.raltadex.teacher.bean.BabyStoryBean;

/**
 * Plays the story at position of the list; the host of an audio list implements it.
 */
public interface AudioPlayListener {
    /**
     * position is an index into datas.
     */
    void playAudio(List<BabyStoryBean> datas, int position);
}
