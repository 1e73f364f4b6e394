package com.selvinex.christmass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyGalleryTest {

	File pictures, photo;

	@Before
	public void fillPictures() throws Exception {
		pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
		pictures.mkdirs();
		photo = new File(pictures, "tree.png");
		Files.copy(Paths.get("stubs/pictures/tree.png"), photo.toPath());
		// The star picture is saved as .jpg and notes.txt is empty, so the grid should show both
		// images and leave the text file out.
		Files.copy(Paths.get("stubs/pictures/star.png"), new File(pictures, "star.jpg").toPath());
		new File(pictures, "notes.txt").createNewFile();
	}

	MyGallery open() {
		return Robolectric.buildActivity(MyGallery.class).setup().get();
	}

	int longPressAndChoose(MyGallery gallery, int option) {
		GridView grid = (GridView) gallery.findViewById(R.id.gallery);
		int position = MyGallery.imagePathpri.indexOf("file://" + photo.getPath());
		// Calls the listener directly with a null view. Option 0 shares and option 1 deletes, as
		// the tests below check.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
		return position;
	}

	@Test
	public void gridShowsPicturesOnlyAndNothingWithoutFolder() {
		GridView grid = (GridView) open().findViewById(R.id.gallery);
		assertEquals(2, grid.getAdapter().getCount());
		assertTrue(MyGallery.imagePathpri.contains("file://" + photo.getPath()));

		// With the folder gone, the grid must come up empty rather than fail.
		for (File f : pictures.listFiles()) {
			f.delete();
		}
		pictures.delete();
		assertEquals(0, ((GridView) open().findViewById(R.id.gallery)).getAdapter().getCount());
	}

	@Test
	public void tapOpensThatPhoto() {
		MyGallery gallery = open();
		((GridView) gallery.findViewById(R.id.gallery)).performItemClick(null, 1, 1);
		Intent next = shadowOf(gallery).getNextStartedActivity();
		assertEquals(ViewOnePhoto.class.getName(), next.getComponent().getClassName());
		// ViewOnePhoto decodes the imagePathpri entry at this extra through
		// GridViewAdapter.decode.
		assertEquals(1, next.getIntExtra("position", -1));
		ImageView shown = (ImageView) Robolectric.buildActivity(ViewOnePhoto.class, next).setup().get()
				.findViewById(R.id.photo);
		assertNotNull(shown.getDrawable());
	}

	@Test
	public void shareSendsTheFileUri() {
		MyGallery gallery = open();
		longPressAndChoose(gallery, 0);
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The chooser wraps a SEND intent whose stream is the photo's file Uri.
		assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void deleteRemovesFileAndCell() {
		MyGallery gallery = open();
		longPressAndChoose(gallery, 1);
		assertFalse(photo.exists());
		// Both the adapter's count and imagePathpri shrink at once, without reopening the gallery.
		assertEquals(1, ((GridView) gallery.findViewById(R.id.gallery)).getAdapter().getCount());
		assertFalse(MyGallery.imagePathpri.contains("file://" + photo.getPath()));
	}

	@Test
	public void backKeyClosesGalleryAndShowsFullscreenAd() {
		MyGallery gallery = open();
		assertTrue(gallery.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(gallery.isFinishing());
		// The RevMob stub logs showFullscreen under the tag "RevMob".
		assertEquals(1, ShadowLog.getLogsForTag("RevMob").size());
	}
}
