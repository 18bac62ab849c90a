/*
 * Builds file paths under the external storage root in two app folders, creating subfolders on
 * demand, and reads and writes whole text files. Path getters add a subfolder name to
 * getFilePath() or getImageFilePath(), both of which end with a separator. The write methods
 * create the parent folders and the file before opening a stream. The read methods return "" when
 * the file cannot be opened. IOExceptions are swallowed, and every stream goes through
 * closeSilently in a finally block.
 */
package com.daltalix.help;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileTools {

	public static final boolean Debug = true;

	public static File getVoicePath() {

		// The base path already ends with a separator, so this yields <root>/jumper/voice.
		File file = new File(getFilePath() + "voice");
		// The result of mkdirs is not checked, so the returned File may still not exist.
		if (!file.exists())
			file.mkdirs();

		return file;
	}

	public static String getFilePath() {
		return Environment.getExternalStorageDirectory() + File.separator
				+ "jumper" + File.separator;
	}
	
	public static String getImageFilePath(){
		return Environment.getExternalStorageDirectory() + File.separator
				+ "天使医生" + File.separator;
	}

	public static String getFilePath(String filename) {

		String filePath = getFilePath();

		File file = new File(filePath + "net");
		if (!file.exists())
			file.mkdirs();

		// For example, getFilePath("a.json") returns <root>/jumper/net/a.json.
		return filePath + "net" + File.separator + filename;
	}

	public static String getDownFilePath(String filename) {
		String filePath = getImageFilePath();

		File file = new File(filePath + "Images");
		if (!file.exists())
			file.mkdirs();

		return filePath + "Images" + File.separator + filename;
	}

	public static String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory(); // 获取跟目录
		}
		return sdDir.toString();
	}

	public static String getMusicPath(String filename) { // 获取音乐相对路径

		String filePath = getFilePath();

		File file = new File(filePath + "music");
		if (!file.exists())
			file.mkdirs();

		return filePath + "music" + File.separator + filename;
	}

	public static void writeJsonFile(String path, String data) {
		FileWriter fw = null;
		try {
			File file = new File(path);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}

			// FileWriter truncates any existing content, so the file ends up holding only data.
			fw = new FileWriter(new File(path));
			fw.write(data);
			fw.flush();
			// The stream is closed here and again in finally; closeSilently ignores the second
			// close.
			fw.close();
		}catch (IOException e) {
		} finally {
			closeSilently(fw);
		}
	}

	public static void wirteNioJsonFile(String path, ByteBuffer buff) {
		FileOutputStream out = null;
		FileChannel channel = null;
		try {
			File file = new File(path);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			// Opening without append mode truncates the file before the buffer is written.
			out = new FileOutputStream(path);
			channel = out.getChannel();
			// Writes the bytes between the buffer's position and its limit and advances the
			// position, so the caller must flip a filled buffer first.
			channel.write(buff);
			channel.close();
			out.close();
		} catch (IOException e) {
		} finally {
			closeSilently(channel);
			closeSilently(out);
		}
	}

	/**
	 * Line terminators are dropped, so "{\n}" reads as "{}". If the file cannot be opened, the
	 * result is an empty string.
	 */
	public static String ReadJsonFile(String fileName) {
		File file = new File(fileName);
		BufferedReader reader = null;
		StringBuilder sb = null;
		try {
			reader = new BufferedReader(new FileReader(file));
			String tempString = null;
			sb=new StringBuilder();
			while ((tempString = reader.readLine()) != null) {
				sb.append(tempString);
			}
			reader.close();
		} catch (Exception e) {
			
		} finally {
			closeSilently(reader);
		}
		// sb is null only when opening the file failed; if a read fails later, the lines read so
		// far are returned.
		return sb == null ? "" : sb.toString();
	}
	
	/**
	 * Keeps line breaks by appending "\n" after every line, including the last, so a file holding
	 * "{\n}" with no final newline reads as "{\n}\n".
	 */
	public static String ReadJsonFileByLine(String fileName) {
		File file = new File(fileName);
		BufferedReader reader = null;
		StringBuilder sb = null;
		try {
			reader = new BufferedReader(new FileReader(file));
			String tempString = null;
			sb=new StringBuilder();
			while ((tempString = reader.readLine()) != null) {
				sb.append(tempString);
				sb.append("\n");
			}
			reader.close();
		} catch (Exception e) {
			
		} finally {
			closeSilently(reader);
		}
		return sb == null ? "" : sb.toString();
	}

	/**
	 * Accepts null and ignores any exception from close, so it can run after a stream has already
	 * been closed.
	 */
	public static void closeSilently(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (Exception t) {
		}
	}
}
