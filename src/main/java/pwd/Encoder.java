/*
 * Singleton that turns a password into its SHA-256 digest as a hex string.
 */
package pwd;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * Encode les mots de passe en SHA-256 hexadécimal.
 */
public class Encoder {

	private static final Encoder instance = new Encoder();

	private Encoder() {
	}

	public static Encoder getInstance() {
		return instance;
	}

	public String sha256Encoder(String pwd) throws NoSuchAlgorithmException {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(pwd.getBytes(StandardCharsets.UTF_8));
		// HexFormat.of() writes lowercase, two characters per byte, so the 32-byte digest becomes
		// 64 characters.
		return HexFormat.of().formatHex(hash);
	}
}
