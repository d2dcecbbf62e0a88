/*
 * Empty marker event that PushReceiver posts on RxBus for pushes whose action is not "bepay".
 */
package push.notification;

public class GenericPushEvent {
}
