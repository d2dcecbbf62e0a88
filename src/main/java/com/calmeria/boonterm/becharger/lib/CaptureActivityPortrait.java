/*
 * Subclasses the barcode scanner's CaptureActivity without adding any behavior.
 */
package com.calmeria.boonterm.becharger.lib;

import com.journeyapps.barcodescanner.CaptureActivity;

public class CaptureActivityPortrait extends CaptureActivity {

    public CaptureActivityPortrait() {
        super();
    }
}
