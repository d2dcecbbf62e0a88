/*
 * Process-wide holder for the pin-change values, created on the first getInstance call and shared
 * by the pin-change steps, which store pins in encoded form. Fields stay null until set.
 * setOldPin, the first write in a change, also clears all the other fields.
 */
package app.pin.session;

public class PinSession {
    public static PinSession instance;

    public String pin;
    public String otp;
    public String oldPin;
    public String newPin;

    public static PinSession getInstance() {
        if (instance == null) {
            instance = new PinSession();
        }
        return instance;
    }

    /**
     * Sets every field to an empty string; only setOldPin calls it.
     */
    private void resetAll(){
        pin = "";
        otp = "";
        oldPin = "";
        newPin = "";
    }

    public String getNewPin() {
        return newPin;
    }

    public String getOldPin() {
        return oldPin;
    }

    public String getPin() {
        return pin;
    }

    public String getOtp() {
        return otp;
    }

    public void setNewPin(String newPin) {
        this.newPin = newPin;
    }

    public void setOldPin(String oldPin) {
        this.resetAll();
        this.oldPin = oldPin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
