/*
 * Checks UpdateFileUtils against Robolectric's shadowed environment. It covers where the download
 * directory goes depending on external storage state, how extensions are cut, how free space is
 * compared, which downloaded APK is deleted, and how stream closing tolerates failing or null
 * streams. setUp marks external storage mounted, so each test starts from that state.
 */
package com.youku.gamesdk.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.galnoren.glg.StandIn;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The download-file helpers. */
@RunWith(RobolectricTestRunner.class)
public class UpdateFileUtilsTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = StandIn.activity();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void downloadDirIsOnExternalStorageElseInTheCache() {
		File external = new File(Environment.getExternalStorageDirectory(), "youkuGames");
		// With storage mounted, the directory is placed on external storage and created if absent.
		assertEquals(external.getPath(), UpdateFileUtils.getDownloadDir(activity));
		assertTrue(external.isDirectory());
		// Once storage is unmounted, the same call falls back to the cache dir and creates it
		// there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		File cache = new File(activity.getCacheDir(), "youkuGames");
		assertEquals(cache.getPath(), UpdateFileUtils.getDownloadDir(activity));
		assertTrue(cache.isDirectory());
	}

	@Test
	public void fileExtensionIsWhatFollowsTheLastDot() {
		assertEquals("apk", UpdateFileUtils.getFileExtension("game.apk"));
		assertEquals("gz", UpdateFileUtils.getFileExtension("a.tar.gz"));
		// A name with no dot comes back whole.
		assertEquals("noext", UpdateFileUtils.getFileExtension("noext"));
	}

	@Test
	public void spaceIsCheckedAgainstFreeExternalStorage() {
		// Registers 1000 available blocks; at a block size of 4096 that is 4096000 free bytes. One
		// byte less fits, while exactly that amount does not, so equality counts as not enough.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2000, 1000, 1000);
		assertTrue(UpdateFileUtils.hasEnoughSpace(1000L * 4096 - 1));
		assertFalse(UpdateFileUtils.hasEnoughSpace(1000L * 4096));
		// Unmounted storage reports no space even for a single byte.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertFalse(UpdateFileUtils.hasEnoughSpace(1));
	}

	@Test
	public void onlyTheRunningVersionsApkIsDeleted() throws IOException {
		String dir = UpdateFileUtils.getDownloadDir(activity);
		// Only the file whose '#' suffix matches the running version (1) is removed; the one for
		// version 2 stays.
		File running = new File(dir, "了不起的小女孩#1.apk");
		File newer = new File(dir, "了不起的小女孩#2.apk");
		assertTrue(running.createNewFile() && newer.createNewFile());
		UpdateFileUtils.deleteDownloadedApk();
		assertFalse(running.exists());
		assertTrue(newer.exists());
	}

	@Test
	public void closeInputStreamClosesAndLogsFailures() {
		boolean[] closed = {false};
		// The overridden close records the call, proving the helper closes the stream it is given.
		UpdateFileUtils.closeInputStream(new ByteArrayInputStream(new byte[0]) {
			@Override
			public void close() {
				closed[0] = true;
			}
		});
		assertTrue(closed[0]);
		// A close that throws must not escape the helper, and a null stream must be accepted; the
		// test passes only if neither call throws.
		UpdateFileUtils.closeInputStream(new InputStream() {
			public int read() {
				return -1;
			}

			@Override
			public void close() throws IOException {
				throw new IOException("broken");
			}
		});
		UpdateFileUtils.closeInputStream(null);
	}
}
