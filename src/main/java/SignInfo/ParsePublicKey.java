/*
 * Reads the running app's first signing certificate through PackageManager and derives from it
 * either an MD5 digest in lowercase hex or the "modulus" line of its public key's text form.
 * `init` stores the context and this instance in static fields, and the static `getPublicKey()`
 * reads both, so `init` must run first or that call throws a NullPointerException. Two other
 * methods load a certificate, or an X.509-encoded RSA key, from an asset file and only log what
 * they parse. Checked exceptions are printed and become null or "" results rather than being
 * thrown.
 */
package SignInfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import org.albebex.ogre.DishAppContext;

public class ParsePublicKey {
	/**
	 * Set only by `init`; the static `getPublicKey()` reaches both the instance and the activity
	 * through these.
	 */
	private static DishAppContext mDishAppContext = null;	
	private static ParsePublicKey mParsePublicKey = null;
		
	public void init(DishAppContext _dishAppContext) {
		mDishAppContext = _dishAppContext;	
		mParsePublicKey = this;
		// The startup digest comes from the same certificate bytes that `checkPublicKeyByContext`
		// later parses.
		byte[] _signature = getSign(mDishAppContext.mActivity);
		String _md5 = getMD5(_signature);
		Log.i("ParsePublicKey","parse.");
		Log.i("ParsePublicKey","_md5:["+_md5+"]");
	}
	
	// 二进制转换成字符串  
    public String byteArrayToString(byte[] _bytes) {  
    	String file_string = "";  
        for (int i = 0;i < _bytes.length;i++) {  
        	file_string += (char) _bytes[i];  
        }  
        return file_string;  
    }
    
    public static String getPublicKey() {
    	// Uses the activity saved by `init`, not a caller-supplied context.
    	return mParsePublicKey.checkPublicKeyByContext(mDishAppContext.mActivity);
    }
    
    
    public String checkPublicKeyByContext(Context context) {
    	Log.d("ParsePublicKey","parse.");
        byte[] signature = getSign(context);
        // A null signature means the package lookup failed and yields "", whereas a certificate
        // parse failure in `getPublicKey` yields null.
        if (signature != null) {
    		return getPublicKey(signature);
        }
        return "";
    }
    
    /**
     * `_type` is the CertificateFactory type, for example "X.509", and the parsed certificate is
     * only logged.
     */
    public void showPublicKeyFormFile(Context context,String _cerFile,String _type) {
    	try {
    		CertificateFactory cf = CertificateFactory.getInstance(_type);
        	AssetManager assetManager = context.getAssets();
        	// Try-with-resources closes the asset stream even when parsing fails.
        	try (InputStream in = assetManager.open(_cerFile)) {
        		Certificate c = cf.generateCertificate(in);
        		byte[] _enc = c.getEncoded();
        		Log.d("ParsePublicKey", _cerFile+"Encoded:["+byteArrayToString(_enc)+"]");
        		PublicKey publicKey = c.getPublicKey();
                Log.d("ParsePublicKey", _cerFile+":["+publicKey+"]");

        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        } catch (CertificateException e) {
        	e.printStackTrace();
        }            	    	
    }
    
    public static void printPublicKey(Context context,String _cerFile) {
    	AssetManager assetManager = context.getAssets();
    	try {
    		InputStream in = assetManager.open(_cerFile); 
    		byte[] keyBytes = new byte[4096];
    		// A single read fills at most the 4096-byte buffer, and the spec is built from the
    		// bytes it read.
    		int _len = in.read(keyBytes);  
    		in.close();

    		// `read` returns -1 on an empty asset, and `Arrays.copyOf` rejects a negative length,
    		// so the length is clamped to 0.
    		X509EncodedKeySpec spec = new X509EncodedKeySpec(Arrays.copyOf(keyBytes, Math.max(_len, 0)));  
            KeyFactory kf;
			try {
				// The asset must hold a DER-encoded SubjectPublicKeyInfo for an RSA key.
				kf = KeyFactory.getInstance("RSA");
	            try {
					PublicKey _key = kf.generatePublic(spec);
					Log.d("ParsePublicKey", _cerFile+":["+_key.toString()+"]");
				} catch (InvalidKeySpecException e) {
					e.printStackTrace();
				}
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}  
    	} catch (IOException e) {
    		e.printStackTrace();
    	}    		    	
    }

    public String getPublicKey(byte[] signature) {
        CertificateFactory certFactory;
        X509Certificate cert;
        String s = null;
        try {
            certFactory = CertificateFactory.getInstance("X.509");
            // The bytes from `Signature.toByteArray` are the DER-encoded signing certificate.
            cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signature));
            PublicKey _PublicKey = cert.getPublicKey();
            String publickey = _PublicKey.toString();
            // 截取 "modulus" 所在的那一行, to the end when no newline ends it
            int _end = publickey.indexOf("\n", publickey.indexOf("modulus"));
            s = publickey.substring(publickey.indexOf("modulus"), _end < 0 ? publickey.length() : _end);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return s;
    }
    
    /**
     * 获取签名信息
     * @param context Context
     * @return 签名信息
     */
    private byte[] getSign(Context context) {
        Signature sign;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String packagename = applicationInfo.packageName;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packagename, PackageManager.GET_SIGNATURES);
            // Only the first signer is used, and any further signatures are ignored.
            sign = packageInfo.signatures[0];
            return sign.toByteArray();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 
     * MD5摘要 
     * @param plainText 明文 
     * @return 32位十六进制字符串 
     */
    public static String getMD5(byte[] plainText) {
    	String s = null;
        try {
            // MD5 yields 16 bytes, which `toHexString` turns into 32 characters.
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plainText);
            byte b[] = md.digest();
            s = toHexString(b);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return s;
    }
    
    /**
     * Lowercase hex digits, indexed by a 4-bit nibble value from 0 to 15.
     */
    static final char HEXCHAR[]= new char[] {     
    	'0', '1', '2', '3', '4', '5',
        '6', '7', '8', '9', 'a', 'b',      
        'c', 'd', 'e', 'f' 
    };
    
    public static String toHexString(byte[] byt) 
    { 
         StringBuilder sb = new StringBuilder(byt.length * 2); 
         for (int i = 0; i <byt.length; i++)
         { 
             // Masking before the shift keeps the index between 0 and 15 despite byte sign
             // extension: 0xA7 gives 0xA0 >>> 4 = 10, which is 'a', then 7, which is '7', giving
             // "a7".
             sb.append(HEXCHAR[ (byt[i] & 0xf0) >>>4]); 
             sb.append(HEXCHAR[byt[i] & 0x0f]);
         } 
         return sb.toString(); 
    }
}
