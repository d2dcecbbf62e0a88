package app.otp;

/**
 * Bus event (RxBus) posted when a new OTP was requested and its reference code received.
 */
public class OtpRequestedEvent {
}
