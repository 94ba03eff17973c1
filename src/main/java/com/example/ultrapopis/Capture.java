/*
 * Empty subclass of the barcode library's CaptureActivity, which PopisActivity passes to
 * IntentIntegrator as its scanner screen.
 */
package com.example.ultrapopis;

import com.journeyapps.barcodescanner.CaptureActivity;

public class Capture extends CaptureActivity {
}
