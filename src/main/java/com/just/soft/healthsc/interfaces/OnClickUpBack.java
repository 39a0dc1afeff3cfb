package com.just.soft.healthsc.interfaces;

public interface OnClickUpBack {
    /**
     * Reports a click with its data and content plus the family and user list positions.
     */
    public void onClickUp(String data,String content, int FamilyPosition, int UserPosition);
}
