/*
 * Callback through which a fragment passes a selected integer id to its listener.
 */
package com.just.soft.healthsc.interfaces;

public interface OnFragmentInteractionListener {
    public void onFragmentInteraction(int selectId);
}
