// Stand-in for the update-check library (com.allenliu.versionchecklib.v2): hears the version request's outcome.
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    /** Returns the dialog to show, or null for no update. */
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
