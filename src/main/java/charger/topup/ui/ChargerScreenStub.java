/*
 * Declares an empty public class with no fields or behaviour.
 */
package charger.topup.ui;

public class ChargerScreenStub {
}
