/*
 * Empty beforeTextChanged and onTextChanged leave subclasses to implement only afterTextChanged,
 * which stays abstract.
 */
package com.selvenor.inter;

import android.text.TextWatcher;

/**
 * 只需关心 afterTextChanged 的 TextWatcher
 */
public abstract class TextChangedManager implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
