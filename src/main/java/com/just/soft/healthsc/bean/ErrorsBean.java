package com.just.soft.healthsc.bean;

/**
 * An error answer: rspCode, rspMsg and, where the server adds one, a data text.
 */
public class ErrorsBean extends ValidateBean {
}
