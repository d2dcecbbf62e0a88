package app.otp;

/**
 * Bus event (RxBus) that makes the OTP screen restart its resend countdown.
 */
public class RestartCountdownEvent {
}
