package com.bratedex.app.en.entenses.extract;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bratedex.app.en.entenses.config.PrefsHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts the zip off the UI thread. PREF_EXTRACT_DB_FINISH is false during extraction and true
 * once it has succeeded.
 */
public class UnzipTask extends AsyncTask<Void, Long, Void> {
	InputStream archiveStream;
	String targetDir;
	ProgressDialog progressDialog;
	Context context;
	boolean extracted;

	public UnzipTask(InputStream stream, String dir,Context c) {
		super();
		archiveStream = stream;
		targetDir = dir;
		context = c;
	}
	/**
	 * Returns false if setup or any entry fails. Errors are logged, and a partly written file is
	 * deleted.
	 */
	private boolean unzip(InputStream archive, String targetDirectory,
			UnzipTask zipTask) {
		final int BUFFER = 1024;
		try {
			BufferedOutputStream dest = null;
			// Creating the destination if it doesn't exist
			File destination = new File(targetDirectory);
			if (!destination.isDirectory())
				destination.mkdirs();
			// Creating Zip Streams, Entities and BufferSizes
			BufferedInputStream bis = new BufferedInputStream(archive, BUFFER);
			ZipInputStream zis = new ZipInputStream(bis);
			ZipEntry zipEntry;
			int currentBytesRead;
			byte data[] = new byte[BUFFER];
			try {
				while ((zipEntry = zis.getNextEntry()) != null) {
					// Parent folders exist only if their directory entry came earlier. Otherwise
					// opening the file throws, the remaining entries are skipped and unzip fails.
					String currentFile = targetDirectory + "/"
							+ zipEntry.getName();
					if (zipEntry.isDirectory()) {
						File dirs = new File(currentFile);
						if (!dirs.isDirectory()) {
							dirs.mkdirs();
						}
					} else {
						// Extracting File
						FileOutputStream fos = new FileOutputStream(
								currentFile, false);
						dest = new BufferedOutputStream(fos, BUFFER);
						long currentBytesWrite = 0;
						try {
							long i = 0;
							while ((currentBytesRead = zis.read(data, 0, BUFFER)) != -1) {
								dest.write(data, 0, currentBytesRead);
								currentBytesWrite += currentBytesRead;
								++i;
								// Publishes every 1000 reads of up to 1024 bytes, about each 1 MB.
								// The count restarts for each file.
								if ((i % 1000) == 0) {
									zipTask.publishProgressValue(currentBytesWrite);
								}
							}
							zis.closeEntry();
						} catch (Exception ex) {
							Log.e("Exception","Unzip exception 1:"+ex.toString());
							new File(currentFile).delete();
							throw ex;
						} finally {
							// Runs even after a read error, so a partial file is still closed.
							dest.flush();
							dest.close();
						}
					}
				}
			} catch (Exception ex) {
				Log.e("Exception","Unzip exception2 :"+ex.toString());
				return false;
			} finally {
				zis.close();
			}
			return true;
		} catch (Exception e){
			Log.e("Exception","Unzip exception :"+e.toString());
			return false;
		}
	}

	protected Void extractInBackground(Void... params) {
		// onPostExecute marks extraction finished only if unzip succeeded.
		extracted = unzip(archiveStream, targetDir, this);
		return null;
	}

	public void publishProgressValue(long value) {
		publishProgress(value);
	}

	protected void onExtractionFinished(Void result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		PrefsHelper.putBoolean(context, "PREF_EXTRACT_DB_FINISH", extracted);
	}
	
	protected void updateProgressMessage(Long... progress) {
		super.onProgressUpdate(progress);

		// Bytes are divided by 163840, so 81920 bytes shows 50%. Larger counts show over 100%.
		progressDialog.setMessage("Extracting..."
				+ (progress[0] * 100 / 163840) + "%");
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(context, "", "Extracting...", true);
		progressDialog.setCancelable(false);
		// Cleared first, so an interrupted run leaves the flag false.
		PrefsHelper.putBoolean(context, "PREF_EXTRACT_DB_FINISH", false);
	}
	@Override
	protected Void doInBackground(Void... params) {
		return extractInBackground(params);
	}
	@Override
	protected void onPostExecute(Void result) {
		onExtractionFinished(result);
	}
	
	@Override
	protected void onProgressUpdate(Long... progress) {
		updateProgressMessage(progress);
	}
}
