/*
 * Keeps one Properties instance backed by a file in the app's storage directory, loaded on the
 * first getInstance call and rewritten in full on every put or setProperty. write and read add
 * object storage on top by keeping Java-serialized objects as Base64 string properties. The first
 * path to reach getInstance wins, and later calls with other paths return the same instance.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;

import com.lorvotor.cute.anime.girl.app.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

public class PersistentProperties extends Properties {
	private static final long serialVersionUID = 1L;

	public static PersistentProperties instance = null;
	/**
	 * Static, so the constructor sets the save path that put and setProperty write to.
	 */
	public static String filePath = "";

	public PersistentProperties(String filePath) {
		PersistentProperties.filePath = filePath;
	}

	@SuppressLint("SdCardPath")
	public static PersistentProperties getInstance(Context context) {
		return getInstance(ImageUtils.getStorageDir(context) + "/com_workshophk_t2rcmecy");
	}

	@SuppressLint("SdCardPath")
	public static PersistentProperties getInstance() {
		return getInstance(BaseApplication.instance);
	}

	public static PersistentProperties getInstance(String filePath) {
		if (instance == null) {
			File currentFile = new File(filePath);

			// create file if not exists
			if (!currentFile.exists()) {
				// A failed create is only logged. The load below then fails too, and the instance
				// starts empty.
				try {
					currentFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			instance = new PersistentProperties(filePath);

			// loading data
			try {
				// Any load error is logged and leaves the instance set but empty, so later calls
				// do not retry the load.
				InputStream input = new FileInputStream(currentFile);
				instance.load(input);
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return instance;
		} else {

			// returning instance
			return instance;
		}
	}

	/**
	 * An overload of Hashtable.put(Object, Object), so only calls with String arguments save to
	 * the file. It returns value rather than the previous mapping.
	 */
	public Object put(String key, String value) {

		// put only string and save to file
		super.put(key, value);
		try (FileOutputStream out = new FileOutputStream(filePath)) {
			// The second argument is written into the file as a comment line. It does not set the
			// encoding.
			this.store(out, "utf-8");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public Object setProperty(String key, String value) {

		// get string and save to file
		super.setProperty(key, value);
		try (FileOutputStream out = new FileOutputStream(filePath)) {
			this.store(out, "utf-8");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Stores a Java-serialized object as Base64 text, so value must be Serializable.
	 */
	public void write(String key, Object value) throws IOException {
		// convert object to byte

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream output = new ObjectOutputStream(bos);
		output.writeObject(value);

		String encoded = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
		setProperty(key, encoded);
	}

	/**
	 * The reverse of write. A missing key leaves objectStr null, which matches the declared
	 * NullPointerException.
	 */
	public Object read(String key) throws IOException, ClassNotFoundException, NullPointerException {

		// read bytes and convert to object

		String objectStr = (String) this.get(key);
		byte[] base64Bytes = Base64.decode(objectStr, Base64.DEFAULT);
		ByteArrayInputStream bis = new ByteArrayInputStream(base64Bytes);
		Object ret = new ObjectInputStream(bis).readObject();
		return ret;

	}
}
