package com.just.soft.healthsc.bean;

/**
 * The home tab's common departments.
 */
public class HomePageCommonBean extends SearchDepBean {
}
