package com.just.soft.healthsc.bean;

/**
 * The home tab's hot hospitals of one area.
 */
public class HomePageHotHospitalBean extends SearchHospital {
}
