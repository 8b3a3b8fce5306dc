package zenvetia.core.javax.crypto;

import java.security.Key;

/**
 * This interface marks a secret (symmetric) key.
 */
public interface SecretKey extends Key {
}
