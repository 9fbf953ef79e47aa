/*
 * Adds a save-succeeded callback to ResultCallback for the fill-information screen.
 */
package com.renvevia.dochuobang.ui.fillinformation;

import com.renvevia.dochuobang.base.ResultCallback;

public interface FillInformationView extends ResultCallback {
    void onInfoSaved();
}
