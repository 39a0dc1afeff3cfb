package com.just.soft.healthsc.mvp.presenter;

import com.just.soft.healthsc.presenter.RegisterPresenter2;

/**
 * The find-password screen's name for RegisterPresenter2: its identity check (name, ID number,
 * phone and SMS code) and its code request.
 */
public class FindPasswordPresenter extends RegisterPresenter2 {
}
