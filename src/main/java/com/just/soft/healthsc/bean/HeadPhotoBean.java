package com.just.soft.healthsc.bean;

/**
 * The avatar upload answer; data is the address of the new picture.
 */
public class HeadPhotoBean extends ValidateBean {
}
