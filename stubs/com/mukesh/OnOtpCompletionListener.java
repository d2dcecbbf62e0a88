// Stand-in for the com.mukesh OtpView library's completion listener (not served here; not part of the app).
package com.mukesh;

/** Told the whole code once the OtpView holds all its digits. */
public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
