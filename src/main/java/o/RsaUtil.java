/*
 * Builds an RSA public key from a Base64 string and encrypts text with it using OAEP padding,
 * logging each failure under a fixed tag and rethrowing it.
 */
package o;

import common.Logger;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaUtil {
   private static final String TAG;

   static {
      TAG = "RSAEncryptionUtil";
   }

   public static PublicKey loadPublicKey(String encodedKey) throws Exception {
      try {
         // The decoded bytes must be an X.509 SubjectPublicKeyInfo encoding; Base64.DEFAULT
         // accepts line breaks in the input.
         X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64.decode(encodedKey, Base64.DEFAULT));
         return KeyFactory.getInstance("RSA").generatePublic(spec);
      } catch (NoSuchAlgorithmException e) {
         Logger.log(TAG, e.toString());
         throw e;
      } catch (InvalidKeySpecException e) {
         Logger.log(TAG, e.toString());
         throw e;
      }
   }

   /**
    * OAEP with SHA-1 limits input to the key size in bytes minus 42, e.g. 214 bytes for a 2048-bit
    * key; longer text makes doFinal throw.
    */
   public static byte[] encrypt(String text, PublicKey key) throws Exception {
      try {
         Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding");
         cipher.init(Cipher.ENCRYPT_MODE, key);
         // getBytes() uses the platform default charset, so the encrypted bytes depend on it.
         return cipher.doFinal(text.getBytes());
      } catch (Exception e) {
         Logger.log(TAG, e.getMessage());
         throw e;
      }
   }
}
