package com.just.soft.healthsc.bean;

/**
 * The user's favourite hospitals, in the hospital record shape.
 */
public class CollectHospitalBean extends SearchHospital {
}
