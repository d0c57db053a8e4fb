package tgio.rncryptor;

import android.util.Base64;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;

import java.nio.charset.StandardCharsets;

// Stand-in for RNCryptorNative (its native libraries don't load on the JVM): RNCryptor v3
// decryption handed to jncryptor.
public class RNCryptorNative {

    public String decrypt(String encrypted, String password) {
        try {
            byte[] plain = new AES256JNCryptor().decryptData(Base64.decode(encrypted, Base64.DEFAULT), password.toCharArray());
            return new String(plain, StandardCharsets.UTF_8);
        } catch (CryptorException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
