package com.just.soft.healthsc.bean;

/**
 * The user's favourite doctors, in the doctor record shape.
 */
public class CollectDoctorBean extends SearchDocBean {
}
