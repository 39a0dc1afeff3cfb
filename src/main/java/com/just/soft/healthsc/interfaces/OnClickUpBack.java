package com.just.soft.healthsc.interfaces;

/**
 * Told which body part was tapped on the guidance figure: its name and id, the figure's sex
 * (1 man, 2 woman, 3 child) and the part's index on that figure.
 */
public interface OnClickUpBack {
    void onClickUp(String bodyName, String bodyId, int sex, int somepart);
}
