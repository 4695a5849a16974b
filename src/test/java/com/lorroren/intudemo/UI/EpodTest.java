/*
 * Drives the ePOD flow through its screens against the server: the form's field checks up to a
 * stored token, photos through a camera app the test plays, a drawn and cleared signature, and an
 * upload refused for an unknown token. AppSingleton is a process-wide holder, so the token
 * fillForm stores carries into the later screens, and each successful upload must leave it as "".
 */
package com.lorroren.intudemo.UI;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lorroren.intudemo.AppTest;
import com.lorroren.intudemo.R;
import com.lorroren.intudemo.Utilities.AppSingleton;
import com.simplify.ink.InkView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EpodTest extends AppTest {

    /**
     * unique() gives ten digits from 9100000000 to 9199999999; dropping the first two leaves
     * eight, e.g. 9112345678 becomes "12345678", the length the job-number check demands.
     */
    String jobNo = unique().substring(2);

    @Before
    public void clearImages() {
        // AppSingleton outlives each test, so images left by an earlier test would break the
        // single-image count checked after the photo upload.
        AppSingleton.getInstance().clearImages();
    }

    /** The ePOD form up to the token; gives the screen that chooses photos or a signature. */
    EpodSelectionActivity fillForm() throws Exception {
        SelectionActivity home = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        home.findViewById(R.id.ll_epod).performClick();
        EpodFormActivity form = awaitOpened(home, EpodFormActivity.class);
        // Pairs of the error expected while a field is still empty and the value then typed into
        // it; the last value has only seven digits.
        String[][] fields = {{"Enter Client ID", "C1"}, {"Enter Order ID", "O1"}, {"Enter a Phone number", "9800000000"},
                {"Job number should be 8 digits", "1234567"}};
        int[] ids = {R.id.et_client_id, R.id.et_order_id, R.id.et_phone, R.id.et_job_number};
        // Each pass submits with field i as the first empty one, checks its error, then fills it,
        // which shows the fields are checked in this order.
        for (int i = 0; i < ids.length; i++) {
            form.findViewById(R.id.btn_submit).performClick();
            assertEquals(fields[i][0], ((EditText) form.findViewById(ids[i])).getError().toString());
            ((EditText) form.findViewById(ids[i])).setText(fields[i][1]);
        }
        form.findViewById(R.id.btn_submit).performClick();
        // Seven digits fail with the same message as an empty job number, and no screen is
        // started.
        assertEquals("Job number should be 8 digits", ((EditText) form.findViewById(R.id.et_job_number)).getError().toString());
        assertNull(shadowOf(form).getNextStartedActivity());

        ((EditText) form.findViewById(R.id.et_job_number)).setText(jobNo);
        form.findViewById(R.id.btn_submit).performClick();
        EpodSelectionActivity selection = awaitOpened(form, EpodSelectionActivity.class);
        // The form finishes, so Back from the selection screen skips it.
        assertTrue(form.isFinishing());
        // The server's token, here 32 characters long, is kept in AppSingleton for the upload
        // screens.
        assertEquals(32, AppSingleton.getInstance().getToken().length());
        return selection;
    }

    @Test
    public void formChecksEachFieldAndKeepsTheToken() throws Exception {
        fillForm();
    }

    /**
     * Plays the camera app: writes a small JPEG where the app asked and answers RESULT_OK, after
     * the system rebuilt the screen meanwhile when recreate is set.
     */
    static EpodActivity takePicture(ActivityController<EpodActivity> controller, boolean recreate) throws Exception {
        EpodActivity epod = controller.get();
        epod.findViewById(R.id.btn_take_picture).performClick();
        // The camera intent was started for a result and carries the target file's Uri in
        // EXTRA_OUTPUT.
        Intent capture = shadowOf(epod).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = epod.getContentResolver().openOutputStream(output)) {
            // A 64x48 JPEG, small enough that its exact width can be checked after upload
            // preparation.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (recreate)
            epod = controller.recreate().get();
        // No data Intent comes back, so the photo reaches the app only through the file at output.
        shadowOf(epod).receiveResult(capture, Activity.RESULT_OK, null);
        return epod;
    }

    @Test
    public void photosAreTakenShownRemovedAndSent() throws Exception {
        EpodSelectionActivity selection = fillForm();
        selection.findViewById(R.id.ll_picture).performClick();
        ActivityController<EpodActivity> controller = Robolectric.buildActivity(EpodActivity.class, awaitStarted(selection)).setup();
        EpodActivity epod = controller.get();

        epod.findViewById(R.id.btn_take_picture).performClick();
        // The first tap, before any grant, only asks for three permissions.
        assertEquals(3, shadowOf(epod).getLastRequestedPermission().requestedPermissions.length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // Registers an app for ACTION_IMAGE_CAPTURE so a lookup for a camera finds one.
        shadowOf(epod.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        takePicture(controller, false);
        RecyclerView strip = epod.findViewById(R.id.uploaded_images_recycler_view);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.GONE, epod.findViewById(R.id.placeholder).getVisibility());
        // The RecyclerView makes no child views until it is measured and laid out, so this is
        // needed before getChildAt(0).
        strip.measure(0, 0);
        strip.layout(0, 0, 480, 200);
        strip.getChildAt(0).findViewById(R.id.iv_remove_image).performClick();
        // Removing the only photo hides the strip and shows the placeholder again.
        assertEquals(View.GONE, strip.getVisibility());
        assertEquals(View.VISIBLE, epod.findViewById(R.id.placeholder).getVisibility());

        epod = takePicture(controller, true);
        // One image, not two, since the first was removed; the 64-pixel width shows it was kept at
        // full size.
        assertEquals(1, AppSingleton.getInstance().getImages().size());
        assertEquals(64, AppSingleton.getInstance().getImages().get(0).getUploadedImageBitmap().getWidth());
        epod.findViewById(R.id.btn_submit).performClick();
        await(epod::isFinishing);
        assertEquals("", AppSingleton.getInstance().getToken());
    }

    @Test
    public void signatureIsDrawnClearedAndSent() throws Exception {
        EpodSelectionActivity selection = fillForm();
        selection.findViewById(R.id.ll_signature).performClick();
        SignatureActivity signature = awaitOpened(selection, SignatureActivity.class);
        InkView ink = signature.findViewById(R.id.inkView);
        // events[0] records a clear and events[1] a draw, both set from the listener.
        boolean[] events = new boolean[2];
        ink.addListener(new InkView.InkListener() {
            public void onInkClear() { events[0] = true; }
            public void onInkDraw() { events[1] = true; }
        });
        // Down, move and up at 10,10, 60,40 and 90,80 draw one stroke.
        ink.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ink.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        ink.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 90, 80, 0));
        signature.findViewById(R.id.iv_clear).performClick();
        assertTrue(events[1] && events[0]);

        // The canvas is empty by now, and the blank signature is still sent and accepted.
        signature.findViewById(R.id.btn_submit).performClick();
        await(signature::isFinishing);
        assertEquals("", AppSingleton.getInstance().getToken());
    }

    @Test
    public void unknownTokenShowsTheServersMessage() throws Exception {
        // A token the server never issued; SignatureActivity reads it at submit time.
        AppSingleton.getInstance().setToken("unknown");
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        signature.findViewById(R.id.btn_submit).performClick();
        assertEquals("Invalid token", awaitAlert());
        // A refused upload keeps the token but still closes the screen after its alert.
        assertEquals("unknown", AppSingleton.getInstance().getToken());
        assertTrue(signature.isFinishing());
    }
}
