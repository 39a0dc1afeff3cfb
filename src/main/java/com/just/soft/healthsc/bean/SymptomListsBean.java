/*
 * Holds one int and one String behind plain accessors, plus a toString that renders both for
 * display; the class is final.
 */
package com.just.soft.healthsc.bean;

public final class SymptomListsBean {
    private int bodyPartsFlow;
    private String bodyPartsName;


    public final int getBodyPartsFlow() {
        return bodyPartsFlow;
    }

    public final void setBodyPartsFlow(int bodyPartsFlow) {
        this.bodyPartsFlow = bodyPartsFlow;
    }

    public final String getBodyPartsName() {
        return bodyPartsName;
    }

    public final void setBodyPartsName(String bodyPartsName) {
        this.bodyPartsName = bodyPartsName;
    }

    /**
     * Quotes the int as well as the String, so bodyPartsFlow 3 with an unset name prints
     * SymptomListsBean{bodyPartsFlow='3', bodyPartsName='null'}.
     */
    @Override
    public String toString() {
        return "SymptomListsBean{" +
                "bodyPartsFlow='" + bodyPartsFlow + '\'' +
                ", bodyPartsName='" + bodyPartsName + '\'' +
                '}';
    }
}
