/*
 * Declares an empty class with no members or behaviour.
 */
package app.otp;

public class Placeholder {}
