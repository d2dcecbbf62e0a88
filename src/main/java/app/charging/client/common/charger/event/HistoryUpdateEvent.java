package app.charging.client.common.charger.event;

/**
 * Event posted when a charging session ended, so history lists reload.
 */
public class HistoryUpdateEvent {
}
