package com.just.soft.healthsc.bean;

/**
 * The doctors of one department, each with its number sources.
 */
public class DoctorBean extends SearchDocBean {
}
