/*
 * One round trip through CryptoHelper: a key, a salt and a 16-byte IV make a helper whose encrypt
 * gives the same output for the same input, and whose decrypt returns null, rather than throwing,
 * under the wrong key or on text that is not Base64.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The encryption that PINs, passwords and phone numbers get before they go to the API, and that
 * the stored PIN is read back with.
 */
public class CryptoHelperTest {

    @Test
    public void whatIsEncryptedUnderAKeyAndSaltDecryptsUnderThemOnly() {
        String secret = CryptoHelper.create("Key", "salt", new byte[16]).encrypt("123456");
        assertNotEquals("123456", secret);
        assertEquals(secret, CryptoHelper.create("Key", "salt", new byte[16]).encrypt("123456"));
        assertEquals("123456", CryptoHelper.create("Key", "salt", new byte[16]).decrypt(secret));
        assertNull(CryptoHelper.create("Other", "salt", new byte[16]).decrypt(secret));
        assertNull(CryptoHelper.create("Key", "salt", new byte[16]).decrypt("not base64 !"));
    }
}
