/*
 * Builds signed Street View image request URLs and saves each image to a file on a thread of its
 * own, reporting the result through a callback. getUrl puts the location, the heading and one of
 * four size presets into the request, adds the client id, and appends an HMAC-SHA1 signature over
 * the path and query. downloadImage treats an existing file as done. A response no bigger than
 * that preset's placeholder size leaves the file empty, and any other response is streamed to
 * disk. A static flag shared with cancel() stops the newest download, and an error or cancel
 * deletes its file.
 */
package com.solmelia.android.lonewolf.activity.console.streetview;

import android.net.Uri;

import com.solmelia.android.lonewolf.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class StreetViewImageDownloader {
	/**
	 * Margin added to each placeholder size before comparing it with a response's content length.
	 */
	private static final int NO_STREET_VIEW_IMAGE_BUFFER_BYTES = 1024;
	private static final String GOOGLE_API_URL = "http://maps.googleapis.com/maps/api/streetview?size=%s&location=%s,%s&heading=%s&sensor=false";
	public static final int MEDIUM_LOW_RES = 0;
	public static final int MEDIUM_RES = 1;
	public static final int MEDIUM_HIGH_RES = 2;
	public static final int HIGH_RES = 3;
	/**
	 * Placeholder response sizes, indexed by the resolution constants like WIDTH_DIMENS and
	 * HEIGHT_DIMENS.
	 */
	public static final int NO_STREET_VIEW_IMAGE_BYTES[] = new int[] { 6781, 17981, 25187, 35018 };
	public static final int WIDTH_DIMENS[] = new int[] { 640, 1280, 1600, 1920 };
	public static final int HEIGHT_DIMENS[] = new int[] { 480, 800, 900, 1080 };

	/**
	 * The cancel flag of the latest download. Each downloadImage call gives its download a flag of
	 * its own, so starting one leaves an earlier canceled download canceled.
	 */
	public static AtomicBoolean isCanceled = new AtomicBoolean();
	
	public static void downloadImage(final String url, final String filePath, final StreetViewDownloadCallback callback) {
		final AtomicBoolean canceled = isCanceled = new AtomicBoolean();
		final File downloadFile = new File(filePath);
		// An existing file counts as already downloaded, and onSuccess then runs at once on the
		// caller's thread.
		if (!downloadFile.exists()) {
			try {
				// Creating the file first means a placeholder response leaves it with zero length,
				// which tells the caller that no image exists.
				downloadFile.createNewFile();
			} catch (IOException e) {
				callback.onFailure("Error, " + e);
				return;
			}
			Thread downloadTask = new Thread(new Runnable() {
				public void run() {
					BufferedInputStream input = null;
					BufferedOutputStream output = null;
					DefaultHttpClient httpclient = null;
					try {
						httpclient = new DefaultHttpClient();
						HttpGet getRequest = new HttpGet(url);
						HttpContext localContext = new BasicHttpContext();
						HttpResponse response = httpclient.execute(getRequest, localContext);

						//We need to check the streaming length
						long fileLength = response.getEntity().getContentLength();
						// The preset is found from the "WxH" text in the URL; for example,
						// resolution 1 gives "1280x800", which is checked against 17981.
						for (int i = 0; i < NO_STREET_VIEW_IMAGE_BYTES.length; i++) {
							if (url.contains(WIDTH_DIMENS[i] + "x" + HEIGHT_DIMENS[i])) {
								// For example, 1280x800 with a content length of 18000 gives 17981
								// + 1024 = 19005 >= 18000, so the empty file is reported as a
								// success. A negative (unknown) length also passes this test.
								if (isNoStreetViewImage(NO_STREET_VIEW_IMAGE_BYTES[i], fileLength) && !canceled.get()) {
									callback.onSuccess(downloadFile.toString());
									return;
								}
							}
						}

						input = new BufferedInputStream(response.getEntity().getContent());
						output = new BufferedOutputStream(new FileOutputStream(downloadFile));

						byte data[] = new byte[4096];
						int count;
						while ((count = input.read(data)) != -1) {
							// The flag is checked once per chunk, so a cancel takes effect after
							// the next read returns.
							if (canceled.get()) {
								break;
							}
							output.write(data, 0, count);
						}
						if (canceled.get()) {
							// Turning the cancel into an exception sends it through the catch
							// block, so the partial file is deleted and onCancel is called.
							throw new IllegalStateException("Canceled downloading " + downloadFile.toString());
						}
						output.flush();
						output.close();
						callback.onSuccess(downloadFile.toString());
					} catch (Exception e) {
						boolean isDeleted = downloadFile.delete();
						if (canceled.get()) {
							callback.onCancel();
						} else {
							callback.onFailure("Error, " + e + " and was deleted "
									+ (isDeleted ? "successfully" : "unsuccessfully"));
						}
					} finally {
						if (input != null) {
							try {
								input.close();
							} catch (IOException e) {
							}
						}
						if (output != null) {
							try {
								output.close();
							} catch (IOException e) {
							}
						}
						if (httpclient != null) {
							// Each download has its own client, so its connections are released
							// here.
							httpclient.getConnectionManager().shutdown();
						}
					}
				}
			});
			downloadTask.start();
		} else {
			callback.onSuccess(downloadFile.toString());
		}
	}

	// A response no bigger than the known placeholder size (plus a margin) means there is no street view image
	private static boolean isNoStreetViewImage(int imageSize, long fileLength) {
		return imageSize + NO_STREET_VIEW_IMAGE_BUFFER_BYTES >= fileLength;
	}

	public static String getUrl(BearingTuple location, int resolution, String clientId, byte[] key) {
		// Up to eight decimals with no trailing zeros; for example, 51.5 is formatted as "51.5".
		DecimalFormat decimalFormat =  new DecimalFormat("#.########");
		
		String lat = decimalFormat.format(location.latLng.latitude);
		String lng = decimalFormat.format(location.latLng.longitude);
		String bearing = decimalFormat.format(location.bearing);
		String dims = String.format("%dx%d", WIDTH_DIMENS[resolution], HEIGHT_DIMENS[resolution]);
		String result = String.format(GOOGLE_API_URL, dims, lat, lng, bearing);
		// The client id is added before signing, so it is part of the signed query.
		Uri uri = Uri.parse(result + "&client=" + clientId);
		String path = uri.getPath();
		String query = uri.getEncodedQuery();
		// The signature covers only the path and encoded query, not the host.
		String sign = getSignature(path + "?" + query, key);
		return uri.toString() + "&signature=" + sign;
	}

	private static String getSignature(String path, byte[] key) {
		String res = "";
		try {
			SecretKeySpec keySpec = new SecretKeySpec(key, "HmacSHA1");
			Mac mac = Mac.getInstance("HmacSHA1");
	        mac.init(keySpec);
	        // getBytes uses the platform default charset.
	        byte[] rawHmac = mac.doFinal(path.getBytes());
	        res = Base64.encodeBytes(rawHmac);
	        // These swaps turn standard Base64 into its URL-safe alphabet.
	        res = res.replace('+', '-');
	        res = res.replace('/', '_');
		} catch (Exception e) {
			// On error the signature stays empty, and the URL ends with "&signature=".
			e.printStackTrace();
		}
		return res;
	}
	
	public interface StreetViewDownloadCallback {
		public void onSuccess(String filePath);
		public void onFailure(String error);
		public void onCancel();
	}
	
	public static void cancel() {
		// Only the flag of the most recently started download is set.
		isCanceled.set(true);
	}
}
