/*
 * Checks the facts that DishHelper, ParsePublicKey and DeviceMac give the game after HelloCpp
 * starts: package, paths, language, model, signing certificate, public-key text, MD5 and hex
 * helpers, and the wlan MAC. Expected values come from Android's own answers under Robolectric and
 * from the certificate that AppTest installed as the app's signature.
 */
package org.cocos2dx.hellocpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPublicKey;
import java.util.List;
import java.util.Locale;

import org.albebex.ogre.DishHelper;
import org.cocos2dx.hellocpp.DeviceMac.DeviceMac;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import SignInfo.ParsePublicKey;

public class FactsTest extends AppTest
{
	/**
	 * The cast needs cert.der to hold an RSA key. BigInteger.toString(16) gives lowercase hex
	 * without leading zeros.
	 */
	private String modulus() throws Exception
	{
		return ((RSAPublicKey) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(cert)).getPublicKey()).getModulus().toString(16);
	}

	@Test
	public void appFactsAfterStart()
	{
		assertEquals("org.cocos2dx.hellocpp", DishHelper.getPackageName());
		assertEquals(activity.getApplicationInfo().sourceDir, DishHelper.getApkPath());
		assertEquals(activity.getFilesDir().getAbsolutePath(), DishHelper.getWritablePath());
		assertEquals(Locale.getDefault().getLanguage(), DishHelper.getCurrentLanguage());
		assertEquals(Build.MODEL, DishHelper.getDeviceModel());
		assertEquals("org.cocos2dx.hellocpp", DishHelper.getPackageInfo().packageName);
		assertArrayEquals(cert, DishHelper.getSignature().toByteArray());
		assertSame(activity, DishHelper.getActivity());
		assertSame(activity.getAssets(), DishHelper.getAssetManager());
		// Robolectric only records the kill, so the test can go on to check that its own pid was
		// killed.
		DishHelper.terminateProcess();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void publicKeyIsTheModulusLine() throws Exception
	{
		// matches covers the whole string, so the text must be one line: "modulus=", optional
		// leading zeros, the modulus hex, then anything but a newline.
		assertTrue(ParsePublicKey.getPublicKey().matches("modulus=0*" + modulus() + "[^\n]*"));
	}

	@Test
	public void keyFilesFromAssetsAreLogged() throws Exception
	{
		// Both calls with missing.der are expected to neither throw nor log under the tag, so the
		// last three lines come from cert.der (its encoded form, then its key) and key.der.
		new ParsePublicKey().showPublicKeyFormFile(activity, "cert.der", "X.509");
		ParsePublicKey.printPublicKey(activity, "key.der");
		new ParsePublicKey().showPublicKeyFormFile(activity, "missing.der", "X.509");
		ParsePublicKey.printPublicKey(activity, "missing.der");
		List<String> got = logs("ParsePublicKey");
		assertTrue(got.get(got.size() - 3).startsWith("cert.derEncoded:["));
		assertTrue(got.get(got.size() - 2).matches("cert.der:\\[.*" + modulus() + ".*\\]"));
		assertTrue(got.get(got.size() - 1).matches("key.der:\\[.*" + modulus() + ".*\\]"));
	}

	@Test
	public void macIsTheFirstLineOfTheWlanAddress() throws Exception
	{
		Path address = Paths.get("/sys/class/net/wlan0/address");
		// Reads the address file of the machine that runs the test. Where that file is unreadable,
		// both getters are expected to give null.
		String expected = Files.isReadable(address) ? Files.readAllLines(address).get(0).trim() : null;
		assertEquals(expected, DeviceMac.getMac());
		assertEquals(expected, DeviceMac.getDeviceMacId());
	}

	@Test
	public void md5AndHex()
	{
		// The MD5 of "abc" is the well-known digest.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", ParsePublicKey.getMD5("abc".getBytes()));
		// Each byte becomes two lowercase hex digits with leading zeros kept: 0 gives "00", 0x3c
		// gives "3c" and -1 gives "ff".
		assertEquals("003cff", ParsePublicKey.toHexString(new byte[] { 0, 0x3c, -1 }));
	}
}
